/*
 * Pairs a numbers string with a DigitName string behind plain accessors.
 */
package com.draleria.app2026.Model;

public class FamilyNumberModel {

String numbers;
String DigitName;

    public FamilyNumberModel() {
    }

    public FamilyNumberModel(String numbers, String digitName) {
        this.numbers = numbers;
        // The field is capitalised, so it does not clash with the parameter digitName and needs no
        // this. prefix.
        DigitName = digitName;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getDigitName() {
        return DigitName;
    }

    public void setDigitName(String digitName) {
        DigitName = digitName;
    }
}
