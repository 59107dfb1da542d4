/*
 * Declares an empty class with no members or behaviour here.
 */
package ring.cat.notif;

public class httputils2service {
}
