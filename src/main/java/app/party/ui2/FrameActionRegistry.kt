package app.party.ui2

import com.zenretix.nearby.party.feature.store.FrameResource
import app.store.frame.FrameCard
import app.store.frame.FrameItem
import app.store.frame.FrameItemCard
import frame.FrameResourceCard
import app.store.frame.FrameSaleCard
import app.store.frame.FrameStoreCard
import app.store.frame.StoreFrameCard
import kotlin.jvm.internal.Lambda
import kv.o_2
import r1.l_2
import z1.a_2

/**
 * Each field pairs a fixed number with one renderer singleton. Every renderer takes a
 * FrameResource and differs only in which card it draws.
 */
object FrameActionRegistry {
    @JvmField
    val frameCardContent = a_2(-1151535824, FrameCardContent.INSTANCE, false)
    @JvmField
    val frameItemContent = a_2(1517831221, FrameItemContent.INSTANCE, false)
    @JvmField
    val storeFrameCardContent = a_2(288663545, StoreFrameCardContent.INSTANCE, false)
    @JvmField
    val frameStoreCardContent = a_2(-160807446, FrameStoreCardContent.INSTANCE, false)
    @JvmField
    val frameItemCardContent = a_2(1994002406, FrameItemCardContent.INSTANCE, false)
    @JvmField
    val frameResourceCardContent = a_2(1432387412, FrameResourceCardContent.INSTANCE, false)
    @JvmField
    val frameSaleCardContent = a_2(1514449494, FrameSaleCardContent.INSTANCE, false)

    /**
     * The arity of 4 matches the four parameters of j. The item must be a FrameResource and the
     * composer an l_2, or the casts throw ClassCastException. The index and changed arguments are
     * ignored.
     */
    class FrameCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            // A list holding anything other than FrameResource fails here instead of rendering
            // nothing.
            val resource = item as FrameResource
            // Every renderer in this object passes the same leading 8 and 0. Keep them in step
            // when editing one.
            FrameCard(8, 0, composer as l_2, resource)
            // Always returns Unit, so callers get no result from drawing.
            return Unit
        }

        companion object {
            /**
             * The class has no fields, so one shared instance serves every item.
             */
            @JvmField
            val INSTANCE = FrameCardContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws FrameItem.
     */
    class FrameItemContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            FrameItem(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = FrameItemContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws StoreFrameCard.
     */
    class StoreFrameCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            StoreFrameCard.renderStoreFrameCard(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = StoreFrameCardContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws FrameStoreCard.
     */
    class FrameStoreCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            FrameStoreCard.Content(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = FrameStoreCardContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws FrameItemCard.
     */
    class FrameItemCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            FrameItemCard(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = FrameItemCardContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws FrameResourceCard.
     */
    class FrameResourceCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            FrameResourceCard(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = FrameResourceCardContent(4)
        }
    }

    /**
     * Same contract as FrameCardContent, but draws FrameSaleCard.
     */
    class FrameSaleCardContent(
        arity: Int
    ) : Lambda<Any>(arity),
        o_2 {
        override fun j(
            item: Any,
            index: Any,
            composer: Any,
            changed: Any
        ): Any? {
            val resource = item as FrameResource
            FrameSaleCard.render(8, 0, composer as l_2, resource)
            return Unit
        }

        companion object {
            @JvmField
            val INSTANCE = FrameSaleCardContent(4)
        }
    }
}
