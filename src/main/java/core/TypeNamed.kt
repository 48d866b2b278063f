/*
 * Makes every subclass print as its simple class name and hash by that name string.
 */
package core

abstract class TypeNamed {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return this::class.simpleName!!
    }

    object Default: TypeNamed()

    object Empty: TypeNamed()
}
