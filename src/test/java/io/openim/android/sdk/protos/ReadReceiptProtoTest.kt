package io.openim.android.sdk.protos

import io.openim.android.sdk.protos.sdkws.MarkAsReadTips
import org.junit.Assert.assertEquals
import org.junit.Test

/** A read receipt (MarkAsReadTips) goes to the wire and back through the message's own parser. */
class ReadReceiptProtoTest {
    @Test
    fun readReceiptRoundTrip() {
        val tips = MarkAsReadTips.newBuilder()
            .setMarkAsReadUserID("u1").setConversationID("si_u1_u2").addAllSeqs(listOf(3L, 4L)).setHasReadSeq(4L)
            .build()
        val back = MarkAsReadTips.parser().parseFrom(tips.toByteArray())
        assertEquals("si_u1_u2", back.conversationID)
        assertEquals(listOf(3L, 4L), back.seqsList)
        assertEquals(4L, back.hasReadSeq)
    }
}
