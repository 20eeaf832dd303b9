/*
 * Declares no members, so all its behavior comes from qz_Activity unchanged.
 */
package com.branora.DumbandDumber2Lock;

public class Screen10 extends qz_Activity {

}
