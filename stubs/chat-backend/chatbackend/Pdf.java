// Stand-in of the support chat's backend (the chat server cannot be had): writes the conversation transcript as a
// minimal valid PDF (Helvetica, one text line per entry line, as many A4 pages as needed).
package chatbackend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private static final int LINES_PER_PAGE = 60;
    private static final int CHARS_PER_LINE = 95;

    private Pdf() { }

    static byte[] fromLines(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        wrapped.add(title);
        wrapped.add("");
        for (String line : lines) {
            String rest = line;
            while (rest.length() > CHARS_PER_LINE) {
                wrapped.add(rest.substring(0, CHARS_PER_LINE));
                rest = rest.substring(CHARS_PER_LINE);
            }
            wrapped.add(rest);
        }
        int pages = (wrapped.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE;

        // Objects: 1 catalog, 2 pages, 3 font, then per page a page object and its content stream.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 12 TL 50 800 Td\n");
            for (String line : wrapped.subList(p * LINES_PER_PAGE, Math.min(wrapped.size(), (p + 1) * LINES_PER_PAGE))) {
                text.append('(').append(escape(line)).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> "
                    + "/Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + text + "\nendstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        put(out, "%PDF-1.4\n");
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.size());
            put(out, (k + 1) + " 0 obj\n" + objects.get(k) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) tail.append(String.format("%010d 00000 n \n", off));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        put(out, tail.toString());
        return out.toByteArray();
    }

    /** Characters outside Latin-1 become '?'; the PDF string delimiters are escaped. */
    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0xff) b.append(c == '\t' ? ' ' : '?');
            else b.append(c);
        }
        return b.toString();
    }

    private static void put(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
