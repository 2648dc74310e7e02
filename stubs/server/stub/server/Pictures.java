/* Part of the backend stand-in server (not the app's backend): the pictures it computes for SD tasks. */
package stub.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The stand-in server's "model": pictures computed from what a task asks for. A prompt gives a
 * gradient and one shape per word (colour, place and size from the word), an uploaded photo is
 * fitted to the asked size and recoloured by the template, and HD scales a picture up.
 */
final class Pictures {

    private Pictures() {
    }

    static byte[] fromPrompt(String prompt, int w, int h, int variant) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        String[] words = prompt.toLowerCase().split("[^\\p{L}\\p{N}]+");
        int seed = prompt.hashCode() * 31 + variant;
        g.setPaint(new GradientPaint(0, 0, colour(seed), w, h, colour(seed * 7 + 3)));
        g.fillRect(0, 0, w, h);
        for (String word : words) {
            if (word.isEmpty()) continue;
            Random r = new Random(word.hashCode() * 31L + variant);
            Color c = colour(word.hashCode());
            g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 170));
            int size = (int) (Math.min(w, h) * (0.15 + 0.35 * r.nextDouble()));
            int x = r.nextInt(Math.max(1, w - size)), y = r.nextInt(Math.max(1, h - size));
            switch (Math.floorMod(word.hashCode(), 3)) {
                case 0 -> g.fillOval(x, y, size, size);
                case 1 -> g.fillRect(x, y, size, size * 2 / 3);
                default -> g.fillPolygon(new Polygon(new int[]{x, x + size, x + size / 2},
                        new int[]{y + size, y + size, y}, 3));
            }
            g.setStroke(new BasicStroke(Math.max(1, size / 20f)));
            g.setColor(c.darker());
            g.drawOval(x, y, size, size);
        }
        g.dispose();
        return png(img);
    }

    /** Null when the upload is not a picture. */
    static byte[] fromPhoto(byte[] photo, String template, int w, int h, int variant) {
        BufferedImage src = read(photo);
        if (src == null) return null;
        BufferedImage img = scaled(src, w, h);
        Color tint = colour((template + "#" + variant).hashCode());
        int levels = 3 + Math.floorMod(template.hashCode(), 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = img.getRGB(x, y);
                int r = mix(posterize(p >> 16 & 255, levels), tint.getRed());
                int gr = mix(posterize(p >> 8 & 255, levels), tint.getGreen());
                int b = mix(posterize(p & 255, levels), tint.getBlue());
                img.setRGB(x, y, r << 16 | gr << 8 | b);
            }
        }
        return png(img);
    }

    /** Null when the source is not a picture. */
    static byte[] upscale(byte[] picture, int factor) {
        BufferedImage src = read(picture);
        if (src == null) return null;
        return png(scaled(src, src.getWidth() * factor, src.getHeight() * factor));
    }

    /** Covers w x h with the source, cropping the overflow around the centre. */
    private static BufferedImage scaled(BufferedImage src, int w, int h) {
        double s = Math.max((double) w / src.getWidth(), (double) h / src.getHeight());
        int sw = (int) Math.ceil(src.getWidth() * s), sh = (int) Math.ceil(src.getHeight() * s);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        return img;
    }

    private static int posterize(int v, int levels) {
        int step = 255 / (levels - 1);
        return Math.round(v / (float) step) * step;
    }

    private static int mix(int v, int tint) {
        return Math.min(255, (v * 65 + tint * 35) / 100);
    }

    private static Color colour(int seed) {
        return Color.getHSBColor(Math.floorMod(seed, 360) / 360f, 0.55f, 0.9f);
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
