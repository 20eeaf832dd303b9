/*
 * Pairs a list of qz_Base items with an animation type, which starts as UNDEFINED (0).
 */
package com.branora.DumbandDumber2Lock;

import java.util.LinkedList;

public class qz_AnimationObject
{
	public static int VIEW = 1;
	public static int WIDGETS_AND_SHORTCUTS = 2;
	public static int UNDEFINED = 0;
	
	public LinkedList<qz_Base> m_oBase = null;
	public int m_iAnimationType;
	
	public qz_AnimationObject()
	{
		m_iAnimationType = UNDEFINED;
		m_oBase = new LinkedList<qz_Base>();
	}
}
