/*
 * Non-instantiable class: final, with only a private constructor and no other members.
 */
package welvevio;

public final class Helpers {
    private Helpers(){

    }
}
