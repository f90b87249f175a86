/*
 * A push-only linked stack of Booleans; each push prepends a node, so head always holds the latest
 * value.
 */
package unnamed;

final class BoolStack {				// auxiliary stack class
    BoolNode head = null;

    private BoolStack() {}

    /**
     * The byte argument is ignored.
     */
    BoolStack(byte marker) {
        this();
    }

    final void push(Boolean element) {
        head = new BoolNode(element, head);
    }
}
