/*
 * Checks AddressPicker's mapping from region codes to wheel positions and back to a named Address,
 * in three-level and two-level form, using the region data prepare loads from the application.
 */
package com.cyvirel.baseframework.address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {

    @Test
    public void pickerStartsAtTheGivenCodesAndReturnsNamedRegion() {
        AddressPicker picker = new AddressPicker(true);
        picker.prepare(RuntimeEnvironment.getApplication());
        Address start = new Address();
        start.setProvinceCode("330000");
        start.setCityCode("330700");
        start.setAreaCode("330782");
        int[] at = picker.positionsOf(start);
        // Each of the three codes resolves to index 1 in its column.
        assertArrayEquals(new int[]{1, 1, 1}, at);
        Address chosen = picker.select(at[0], at[1], at[2]);
        // getFullAddress joins the province, city and area names with the given separator.
        assertEquals("浙江 金华市 义乌市", chosen.getFullAddress(" "));
        assertEquals("330782", chosen.getAreaCode());

        Address unknown = new Address();
        unknown.setProvinceCode("999999");
        // An unknown province code falls back to the first entry of every column instead of
        // failing.
        assertArrayEquals(new int[]{0, 0, 0}, picker.positionsOf(unknown));
    }

    @Test
    public void twoLevelPickerLeavesTheAreaOut() {
        AddressPicker picker = new AddressPicker(false);
        picker.prepare(RuntimeEnvironment.getApplication());
        // In two-level mode the picker produces only province and city. The area code stays null,
        // whatever the third index is.
        Address chosen = picker.select(1, 0, 1);
        assertEquals("浙江杭州市", chosen.getFullAddress(""));
        assertNull(chosen.getAreaCode());
    }
}
