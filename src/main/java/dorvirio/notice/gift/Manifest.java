/*
 * Holds the push-messaging permission name as a compile-time string constant.
 */
package dorvirio.notice.gift;

public final class Manifest {
    public static final class permission {
        /**
         * Permission required for push messaging
         */
        public static final String C2D_MESSAGE="dorvirio.notice.gift.permission.C2D_MESSAGE";
    }
}
