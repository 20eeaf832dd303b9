/*
 * String constants naming the four gesture directions, used when comparing direction values.
 */
package com.branora.DumbandDumber2Lock;

/*
Gesture direction constants
*/

public class qz_GestureUtils
{
    //Gestures
    public static final String GESTURE_DIRECTION_UP="UP";
    public static final String GESTURE_DIRECTION_DOWN="DOWN";
    public static final String GESTURE_DIRECTION_LEFT="LEFT";
    public static final String GESTURE_DIRECTION_RIGHT="RIGHT";
}
