/*
 * Maps text to a lowercase Latin form with no accents or punctuation, so a pinyin query can find
 * Chinese names; matches normalizes the query and each value, then checks substring containment.
 */
package com.elmetor.zhongyanfumotai.client.search;

import com.ibm.icu.text.Transliterator;

import java.util.Locale;

public final class PinyinSearch {
    /**
     * Han-Latin writes Han characters as pinyin with tone marks; NFD splits the marks off, Remove
     * drops them and NFC recomposes.
     */
    private static final Transliterator HAN_TO_LATIN = Transliterator.getInstance(
            "Han-Latin; NFD; [:Nonspacing Mark:] Remove; NFC"
    );

    private PinyinSearch() {
    }

    public static String normalize(String value) {
        if (value == null || value.isBlank()) {
            return "";
        }
        return HAN_TO_LATIN.transliterate(value)
                .toLowerCase(Locale.ROOT)
                .replaceAll("[^\\p{L}\\p{N}]", "");
    }

    public static boolean matches(String query, String... values) {
        String normalizedQuery = normalize(query);
        // A blank query, or one with no letters or digits, matches any value.
        if (normalizedQuery.isEmpty()) {
            return true;
        }
        for (String value : values) {
            String normalizedValue = normalize(value);
            if (normalizedValue.contains(normalizedQuery)
                    || value.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
