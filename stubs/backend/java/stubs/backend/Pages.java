/*
 * Part of the backend stand-in (stubs/backend) for the betting game's own server. Builds the plain
 * pages the app opens in WebViews under Variables.AppUrl: the jodi and panel charts
 * ("Home/JodiCharts/<mrk_id>", "Home/PanelCharts/<mrk_id>", all markets when the id is empty) from
 * the stand-in's market results, the info pages (privacy-policy, about-us, term-condition, ...)
 * from the seed, and a one-colour placeholder cover image for the book list.
 */
package stubs.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

final class Pages {
    private Pages() {
    }

    static String chart(String kind, String mrkId, List<Map<String, String>> markets,
                        Map<String, List<Map<String, String>>> history) {
        boolean jodi = "JodiCharts".equals(kind);
        if (!jodi && !"PanelCharts".equals(kind)) return null;
        StringBuilder sb = new StringBuilder();
        int shown = 0;
        for (Map<String, String> m : markets) {
            if (!mrkId.isEmpty() && !mrkId.equals(m.get("mrk_id"))) continue;
            shown++;
            sb.append("<h2>").append(esc(m.get("mktnam"))).append(jodi ? " Jodi Chart" : " Panel Chart").append("</h2>\n");
            sb.append("<table border=\"1\"><tr><th>Date</th>");
            sb.append(jodi ? "<th>Jodi</th>" : "<th>Open Panna</th><th>Jodi</th><th>Close Panna</th>").append("</tr>\n");
            for (Map<String, String> h : history.get(m.get("mrk_id"))) {
                sb.append("<tr><td>").append(esc(h.get("date"))).append("</td>");
                if (!jodi) sb.append("<td>").append(esc(h.get("op"))).append("</td>");
                sb.append("<td>").append(esc(h.get("jodi"))).append("</td>");
                if (!jodi) sb.append("<td>").append(esc(h.get("cp"))).append("</td>");
                sb.append("</tr>\n");
            }
            sb.append("</table>\n");
        }
        if (shown == 0) return null;
        return page(jodi ? "Jodi Charts" : "Panel Charts", sb.toString());
    }

    static String info(String title, String body) {
        return page(title, "<h1>" + esc(title) + "</h1>\n<p>" + esc(body) + "</p>\n");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n"
                + body + "</body></html>\n";
    }

    static byte[] png(int seed) {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.45f, 0.75f);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
