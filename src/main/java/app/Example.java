package app;

import app.crypto.keys.agreement.SharedSecret;
import app.store.RecordCodec;
import app.store.RecordReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Example of a caller: two parties agree on a secret, the first stores
 * the command line's key=value pairs as records masked by it, the second
 * reads them back with its own secret.
 */
public class Example {

    /** The 768-bit MODP prime of RFC 2409 (group 1). */
    private static final BigInteger PRIME = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
            + "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437"
            + "4FE1356D6D51C245E485B576625E7EC6F44C42E9A63A3620FFFFFFFFFFFFFFFF", 16);


    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            args = new String[] { "name=example", "colour=blue" };
        }

        byte[] g = BigInteger.valueOf(2).toByteArray();
        SharedSecret first = new SharedSecret(g, PRIME.toByteArray());
        SharedSecret second = new SharedSecret(g, PRIME.toByteArray());
        first.setPeerKey(second.getPublicKey());
        second.setPeerKey(first.getPublicKey());

        ByteArrayOutputStream records = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(records);

        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            write(out, (eq < 0) ? args[i] : args[i].substring(0, eq));
            write(out, (eq < 0) ? "" : args[i].substring(eq + 1));
        }

        byte[] stored = new RecordCodec(first.getSecret()).compress(records.toByteArray());
        RecordReader reader = new RecordReader(second.getSecret());
        System.out.println(reader.readMap(new ByteArrayInputStream(stored)));
    }


    /** Write text as a record part: 4-byte big-endian length, then the bytes. */
    private static void write(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes();
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
