package app.codec;

import app.core.codec.Codec;
import app.core.codec.CodecException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Codec that compresses data into a zip archive holding a single entry.
 */
public class ZipCodec extends Codec {

    private static String entryName = "".intern();


    /**
     * Compress the given data into a single zip entry.
     * @throws CodecException if compression was not successful.
     */
    @Override
    public byte[] compress(byte[] src) throws CodecException {
        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;

        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            ZipEntry entry = new ZipEntry(this.entryName);
            zos.putNextEntry(entry);
            zos.write(src, 0, src.length);
            zos.flush();
            zos.close();

            return baos.toByteArray();
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }

    /**
     * Reverse operation of compress, reads the first zip entry.
     * @throws CodecException if deompression was not successful.
     * @see #compress
     */
    @Override
    public byte[] decompress(byte[] src) throws CodecException {
        ByteArrayInputStream bais = null;
        ZipInputStream zis = null;

        try {
            bais = new ByteArrayInputStream(src);
            zis = new ZipInputStream(bais);
            ZipEntry entry = zis.getNextEntry();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[128];
            int red = 0;

            while (red >= 0) {
                red = zis.read(buf, 0, buf.length);

                if (red < 1) {
                    continue;
                }

                baos.write(buf, 0, red);
            }

            byte[] result = baos.toByteArray();
            zis.close();
            return result;
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }
}
