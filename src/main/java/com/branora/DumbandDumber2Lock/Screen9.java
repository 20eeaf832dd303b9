/*
 * Has no members of its own; it runs qz_Activity's inherited code.
 */
package com.branora.DumbandDumber2Lock;

public class Screen9 extends qz_Activity {

}
