/*
 * An immutable singly linked node holding one Boolean and a link to the next node.
 */
package unnamed;

final class BoolNode {				// auxiliary node class
    final Boolean value;
    final BoolNode next;
    BoolNode (Boolean  element, BoolNode n) { value = element;  next = n; }
}
