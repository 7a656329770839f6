package formatting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatterTest {
    @Test
    public void countsShortenWithOneCutDecimal() {
        assertEquals("999", Formatter.format("999"));
        assertEquals("1.0K", Formatter.format("1000"));
        assertEquals("999.9K", Formatter.format("999999"));
        assertEquals("2.4M", Formatter.format("2480000"));
        assertEquals("3.0B", Formatter.format("3000000000"));
        assertEquals("n/a", Formatter.format("n/a"));
    }
}
