/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package ring.cat.notif;

public class firebasemessaging {
}
