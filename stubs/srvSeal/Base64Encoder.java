package srvSeal;

/**
 * Stand-in for the seal SDK's Base64Encoder (the vendor's seal SDK can't be had): MIME Base64 with line
 * breaks, as the callers strip them (app/pageview/SealView).
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return java.util.Base64.getMimeEncoder().encodeToString(data);
    }
}
