package coroutines

import coroutinecore.DebugStrings

// The string form is the simple class name followed by the object's hex address
public abstract class SelfDescribing {

    /**
     * Final, so every subclass prints the same name-and-address form.
     */
    final override fun toString(): String = javaClass.simpleName + "@" + DebugStrings.hexAddress(this)

    public abstract fun process(p: Any?): Any?

}
