package com.evvolia.bloodyisland.page.pages.weapon2;

/**
 * 무기 선택 리스너
 */
public interface WeaponSelectListener
{
	/**
	 * 무기가 선택된 경우
	 * @param code
	 */
	public void onWeaponSelected(int code);
}
