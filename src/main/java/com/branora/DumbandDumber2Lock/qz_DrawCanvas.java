/*
 * Declares qz_DrawCanvas, a subclass of qz_DrawCanvas_Base that adds no members.
 */
package com.branora.DumbandDumber2Lock;

public class qz_DrawCanvas extends qz_DrawCanvas_Base
{

}
