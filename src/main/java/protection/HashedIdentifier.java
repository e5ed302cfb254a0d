package protection;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A data class representing some hashed identifier.
 */
public class HashedIdentifier {

    /** The first part of the data to be hashed. */
    public String firstPart;
    /** The second part of the data to be hashed. */
    public String secondPart;
    /** The timestamp to be used in the hashing. */
    public long timestamp;

    public HashedIdentifier(String firstPart, String secondPart, long timestamp) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.timestamp = timestamp;
    }

    /**
     * Creates the SHA-256 hash with the {@link #firstPart}, {@link #secondPart} and {@link
     * #timestamp}.
     *
     * @return the result SHA-256 hash.
     * @throws NoSuchAlgorithmException If the SHA-256 algorithm is not available.
     */
    public byte[] computeSha256() throws NoSuchAlgorithmException {
        // Parts are joined with no separator, so ("ab","c",5) and ("a","bc",5) both give "abc5"
        // and hash alike. A null part becomes the text "null".
        String input = String.format("%s%s%d", firstPart, secondPart, timestamp);

        if (input == null) {
            return new byte[0];
        }
        // The UTF-8 bytes are hashed, always giving a 32-byte result.
        return MessageDigest.getInstance("SHA-256").digest(input.getBytes(Charset.forName("UTF-8")));
    }
}
