/*
 * Checks that a URL custom field reports a value only when its URL is not blank.
 */
package app.customfield

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UrlCustomFieldTest {

    @Test
    fun aFieldHasAValueOnlyWithANonBlankUrl() {
        assertTrue(UrlCustomField("f1", "Website", true, "https://example.org", "Your site").hasValue())
        // A URL of only whitespace counts as no value, even with the third argument set to true.
        assertFalse(UrlCustomField("f1", "Website", true, " ", "Your site").hasValue())
        assertFalse(UrlCustomField("f1", "Website", false, null, "Your site").hasValue())
    }
}
