/*
 * Writes a minimal APK to a temporary file, with a signing block holding a channel JSON pair
 * inserted before the central directory when a channel is given. It then points the application's
 * sourceDir at the file and checks that the reader returns the channel, or null when there is no
 * block.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zenlatix.waboandroidsdk.walle.WalleChannelReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel Walle writes into the installed APK's signing block. */
@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {

    /** A one-entry APK, with a signing block holding the channel pair when channel is given. */
    private static File apk(String channel) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[] {1, 2, 3});
        }
        byte[] bytes = zip.toByteArray();
        // With no archive comment, the end-of-central-directory record is the last 22 bytes, and
        // the central directory offset sits 16 bytes into it, which is 6 bytes from the end.
        ByteBuffer eocd = ByteBuffer.wrap(bytes, bytes.length - 22, 22).order(ByteOrder.LITTLE_ENDIAN);
        int centralDir = eocd.getInt(bytes.length - 6);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(bytes, 0, centralDir);
        if (channel != null) {
            byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
            // The size counts the pair (8-byte length, 4-byte id, value) plus the trailing size
            // and 16-byte magic, but not itself: for "freeze" the value is 20 bytes, so size is 56
            // and the block 64.
            long size = 12 + value.length + 24;
            ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size);
            block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            file.write(block.array());
            // The buffer wraps the bytes array itself, so this moves the stored central directory
            // offset past the block inside the tail written next, and it must happen before that
            // write.
            eocd.putInt(bytes.length - 6, centralDir + block.capacity());
        }
        file.write(bytes, centralDir, bytes.length - centralDir);
        File apk = File.createTempFile("base", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), file.toByteArray());
        return apk;
    }

    @Test
    public void channelComesFromTheSigningBlockAndIsNullWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk("freeze").getPath();
        assertEquals("freeze", WalleChannelReader.getChannel(app));
        app.getApplicationInfo().sourceDir = apk(null).getPath();
        assertNull(WalleChannelReader.getChannel(app));
    }
}
