// Stand-in for the small utility class: a null check with a message, and a bookmark time as "mm:ss".
package a.a.a.a;

public final class a_2 {

    public static <T> T g(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static String z(long ms) {
        long seconds = ms / 1000L;
        return String.format("%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
