/*
 * Produces five-character verification codes, either lowercase letters and digits or digits only.
 * The most recent one is stored for `getCode`. One object is reused per player, and each generate
 * call overwrites the stored code. Letter codes containing any listed word are discarded and
 * regenerated recursively.
 */
package me.galrilia.antibot;

import java.util.ArrayList;
import java.util.Random;

public class VerificationCode {
    private String characters;
    private String code;

    public VerificationCode() {
        // 26 lowercased letters plus 10 digits give 36 symbols; order is irrelevant because picks
        // are uniform, giving 36^5 = 60,466,176 possible codes.
        this.characters = "JQSADELMTBFWHIKRXNOPGUVCYZ".toLowerCase();
        this.characters += "1234567890";
    }

    public String generateCode() {
        ArrayList<Character> keys = this.randomString(5);
        StringBuilder c = new StringBuilder();
        for (Character key : keys) {
            c.append(key);
        }
        // Codes spelling an offensive word are thrown away and regenerated
        if (this.hasBadWords(c.toString())) {
            return this.generateCode();
        }
        this.code = c.toString();
        return this.getCode();
    }

    private boolean hasBadWords(final String msg) {
        return msg.contains("fuck") || msg.contains("fuck") || msg.contains("ass") || msg.contains("shit") || msg.contains("cunt") || msg.contains("dick") || msg.contains("nig") || msg.contains("fag") || msg.contains("puss") || msg.contains("fuck") || msg.contains("tard");
    }

    public String generateNumberCode() {
        ArrayList<Integer> keys = this.randomIntegers(5);
        StringBuilder c = new StringBuilder();
        // Each digit is 0–9 and the result is built as text, so leading zeros are kept, e.g.
        // [0,4,7,1,2] gives "04712"; 100,000 codes in all.
        for (int i : keys) {
            c.append(i);
        }
        this.code = c.toString();
        return this.getCode();
    }

    /**
     * Null until one of the generate methods has run.
     */
    public String getCode() {
        return this.code;
    }

    private ArrayList<Integer> randomIntegers(final int length) {
        ArrayList<Integer> n = new ArrayList<Integer>();
        Random r = new Random();
        for (int x = 0; x < length; ++x) {
            n.add(r.nextInt(10));
        }
        return n;
    }

    private ArrayList<Character> randomString(final int length) {
        ArrayList<Character> n = new ArrayList<Character>();
        Random r = new Random();
        for (int x = 0; x < length; ++x) {
            // `nextInt(36)` yields an index from 0 to 35, covering every symbol.
            n.add(this.characters.toCharArray()[r.nextInt(this.characters.length())]);
        }
        return n;
    }
}
