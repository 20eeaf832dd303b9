/*
 * Adds nothing to qz_Activity; every behavior it has is inherited.
 */
package com.branora.DumbandDumber2Lock;

public class Screen11 extends qz_Activity {

}
