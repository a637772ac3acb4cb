package android.support.v4.media.session;

/** String-table helper of the request layer's decoders. */
public final class SegmentChars {
    // the characters of data from start, length long (callers pass start twice)
    public static char[] slice(int start, int length, String data, int from) {
        return data.substring(from, start + length).toCharArray();
    }
}
