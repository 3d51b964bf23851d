/*
 * Declares an empty public class with no fields or methods.
 */
package dorvirio.notice.gift;

public class SingleItemView {
}
