/*
 * Asynchronous task that tries the NTP servers from TimeUtils.ntpServers() in order and stops at
 * the first one that answers. For each server it sends a 48-byte client request carrying the local
 * time and waits up to 10 seconds for the reply. It then computes the clock offset from the four
 * timestamps. The offset is written to TimeUtils.timeOffset and persisted in MMKV under
 * "time_offset", and onPostExecute clears TimeUtils.syncTask.
 */
package app.ntp;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpSyncTask extends AsyncTask<Void, Void, Object[]> {

    @Override
    public final Object[] doInBackground(Void... params) {
        for (String server : TimeUtils.ntpServers()) {
            DatagramSocket datagramSocket = null;
            long offset;
            try {
                datagramSocket = new DatagramSocket();
                datagramSocket.setSoTimeout(10000);

                InetAddress address = InetAddress.getByName(server);
                byte[] byteArray = new byte[48];
                DatagramPacket datagramPacket = new DatagramPacket(byteArray, byteArray.length, address, TimeUtils.ntpPort());

                // 0x1B sets leap indicator 0, version 3 and mode 3 (client) in the first header
                // byte.
                byteArray[0] = 0x1B;

                long currentTimeMillis = System.currentTimeMillis();
                // The monotonic clock is used to measure the round trip, so wall-clock changes
                // during the exchange do not skew it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                NtpCodec.writeTimestampMillis(currentTimeMillis, byteArray);

                datagramSocket.send(datagramPacket);

                // The reply overwrites the request in the same buffer.
                DatagramPacket receivePacket = new DatagramPacket(byteArray, byteArray.length);
                datagramSocket.receive(receivePacket);

                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                // Local arrival time is the send time plus the monotonic elapsed time. For
                // example, sending at 1000000 with 40 ms elapsed gives 1000040.
                long responseTime = (elapsedRealtime2 - elapsedRealtime) + currentTimeMillis;

                long originateTime = NtpCodec.readTimestampMillis(24, byteArray);
                long receiveTime = NtpCodec.readTimestampMillis(32, byteArray);
                long transmitTime = NtpCodec.readTimestampMillis(40, byteArray);

                // With T1=1000, T2=1520, T3=1530 and T4=1050, the sum is
                // (1530-1050)+(1520-1000)=1000. Halving it gives 500 ms, meaning the server is
                // ahead.
                long offsetSum = ((transmitTime - responseTime) + (receiveTime - originateTime));

                offset = offsetSum / 2;
            } catch (Exception ignored) {
                continue;
            } finally {
                if (datagramSocket != null) {
                    try {
                        datagramSocket.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            TimeUtils.timeOffset = offset;

            MMKV.defaultMMKV().putLong("time_offset", TimeUtils.timeOffset);

            return new Object[]{server, TimeUtils.timeOffset};
        }
        // Reached only when every server failed.
        return null;
    }

    @Override
    public final void onPostExecute(Object[] result) {
        super.onPostExecute(result);
        Object[] response = result;
        if (response != null) {
            String server = (String) response[0];
            Math.abs(((Long) response[1]).longValue());
        }
        // Cleared whether or not any server answered.
        TimeUtils.syncTask = null;
    }

}
