/*
 * An empty subclass whose whole behavior is what qz_Activity defines.
 */
package com.branora.DumbandDumber2Lock;

public class Screen12 extends qz_Activity {

}
