/*
 * Stores a two-component vector whose X and Y stay as strings, "NO_DATA" until Set. SetVector
 * copies both from another instance passed as qz_Base, which must be a qz_Vector2D or the cast
 * throws.
 */
package com.branora.DumbandDumber2Lock;

public class qz_Vector2D extends qz_Base {
	private String m_strVector2DID;
	private String m_strX;
	private String m_strY;

	public qz_Vector2D(String n_strVector2DID) {
		m_strVector2DID = "NO_DATA";
		m_strX = "NO_DATA";
		m_strY = "NO_DATA";

		m_strVector2DID = n_strVector2DID;
	}

	public void Set(String n_strX, String n_strY) {
		m_strX = n_strX;
		m_strY = n_strY;
	}

	public void SetVector(qz_Base n_oqzBase) {
		qz_Vector2D oVector2D = (qz_Vector2D) n_oqzBase;
		m_strX = oVector2D.GetX();
		m_strY = oVector2D.GetY();
	}

	public qz_Base GetVector() {
		return this;
	}

	public String GetX() {
		return m_strX;
	}

	public String GetY() {
		return m_strY;
	}
}
