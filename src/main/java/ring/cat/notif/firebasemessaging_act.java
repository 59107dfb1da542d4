/*
 * Declares an empty class that holds no state and does nothing.
 */
package ring.cat.notif;

public class firebasemessaging_act {
}
