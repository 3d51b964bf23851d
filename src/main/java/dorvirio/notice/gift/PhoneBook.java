/*
 * Holds one contact's name and digit string, both empty text until a setter replaces them.
 */
package dorvirio.notice.gift;

public class PhoneBook {
    private String  Name = "";
    private String  Digit = "";

    public String getName() {
        return Name;
    }

    public String getDigit() {
        return Digit;
    }

    public void setDigit(String digit) {
        Digit = digit;
    }

    public void setName(String name) {
        Name = name;
    }
}
