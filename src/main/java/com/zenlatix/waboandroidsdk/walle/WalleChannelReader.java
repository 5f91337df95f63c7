package com.zenlatix.waboandroidsdk.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the channel that Walle writes into the APK Signing Block of the installed APK: the
 * id-value pair 0x71777777 holding JSON with a "channel" field.
 */
public class WalleChannelReader {

    private static final int CHANNEL_ID = 0x71777777;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /**
     * Null when the APK, its signing block or the channel pair is missing.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The End of Central Directory record (22 bytes and a comment of up to 65535) ends the
            // file.
            int tailSize = (int) Math.min(apk.length(), 22 + 0xFFFF);
            ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
            int eocd = tailSize - 22;
            while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            if (eocd < 0) return null;
            long centralDir = tail.getInt(eocd + 16) & 0xFFFFFFFFL;

            // The signing block ends right before the central directory with its size (8 bytes)
            // and the magic; that size counts all but the block's leading size field.
            if (centralDir < 32) return null;
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            long blockSize = footer.getLong(0);
            if (!Arrays.equals(magic, MAGIC) || blockSize < 24 || blockSize > centralDir - 8) return null;

            ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairSize = pairs.getLong();
                int id = pairs.getInt();
                if (pairSize < 4 || pairSize - 4 > pairs.remaining()) return null;
                byte[] value = new byte[(int) (pairSize - 4)];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
