// Stand-in for the NTP servers the app's clock asks (app.ntp.NtpSyncTask): a UDP server on 127.0.0.1 that answers with this machine's clock.
package backend

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * Building the first handler starts the server (once per process); each handler sets the setting "nimi.ntp_server"
 * to its "host:port", so the app asks it instead of the public servers.
 */
class NtpHandler(val backend: Backend) : Handler {
    /** How far the server's clock runs ahead of this machine's. */
    @Volatile
    var clockOffsetMs = 0L

    init {
        start()
    }

    override fun Routes.routes() {}

    companion object {
        const val PROPERTY = "nimi.ntp_server"
        private var socket: DatagramSocket? = null

        @Synchronized
        private fun start() {
            val server = socket ?: open()
            System.setProperty(PROPERTY, "127.0.0.1:${server.localPort}")
        }

        private fun open(): DatagramSocket {
            val server = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
            socket = server
            thread(isDaemon = true, name = "ntp-stand-in") {
                val request = ByteArray(48)
                while (true) {
                    val packet = DatagramPacket(request, request.size)
                    server.receive(packet)
                    val now = System.currentTimeMillis() + runCatching { Backend.get().handler<NtpHandler>().clockOffsetMs }.getOrDefault(0L)
                    // Leap indicator 0, version 3, mode 4 (server); stratum 1. The client's transmit time comes back
                    // as the originate time; receive and transmit times are the server's clock.
                    val reply = ByteArray(48)
                    reply[0] = 0x1C
                    reply[1] = 1
                    request.copyInto(reply, 24, 40, 48)
                    writeTime(now, reply, 32)
                    writeTime(now, reply, 40)
                    server.send(DatagramPacket(reply, reply.size, packet.socketAddress))
                }
            }
            return server
        }

        /** NTP time: seconds since 1900, then the fraction of a second in units of 2^-32 s. */
        private fun writeTime(millis: Long, into: ByteArray, at: Int) {
            val seconds = millis / 1000 + 2208988800L
            val fraction = (millis % 1000) * 0x100000000L / 1000
            for (i in 0 until 4) {
                into[at + i] = (seconds shr (24 - 8 * i)).toByte()
                into[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
            }
        }
    }
}
