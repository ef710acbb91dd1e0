/*
 * Callback whose single method DeleteCart receives an int position.
 */
package com.draleria.app2026.SpecialClesses;

public interface CrtListner {
    void DeleteCart(int pos);
}
