package gg.normetro.pellaza.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;
import pellaza.tasks.PellazaTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquirePellazaBox extends OverlayPanel {

    private final SquirePellaza pellaza;
    private final TaskManager taskManager;
    private final SquirePellazaConfig config;
    private static String[] labels;
    private PellazaTracker tracker;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = 10;
        intConstants[1] = 0;
        intConstants[2] = 193;
        intConstants[3] = 20;
        intConstants[4] = 1;
        intConstants[5] = 2;
        intConstants[6] = 3;
        intConstants[7] = 4;
        intConstants[8] = 5;
        intConstants[9] = 6;
        intConstants[10] = 8;
    }

    public long hourlyRateLong(int count) {
        Duration duration = Duration.between(pellaza.getStarted(), Instant.now());

        if (isZero(((duration.isZero()) ? 1 : 0))) {
            return ((int)(count * (double) Duration.ofHours(1).toMillis() / duration.toMillis()));
        }

        return 0;
    }

    @Inject
    public SquirePellazaBox(SquirePellaza pellaza, SquirePellazaConfig config, PellazaTracker tracker)
    {
        this.pellaza= pellaza;
        this.taskManager = pellaza.getManager();
        this.config = config;
        this.tracker = tracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String x, String y) {
        String t = new String(Base64.getDecoder().decode(x.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder tobRis = new StringBuilder();
        final char[] yCha = y.toCharArray();
        int j = intConstants[1];
        for (char ts : t.toCharArray()) {
            tobRis.append((char)(((int)ts) ^ ((int)yCha[j % yCha.length])));
            j++;
        }
        return String.valueOf(tobRis);
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    // DES-decrypts Base64 text with a key taken from the digest of the given key
    private static String decryptDes(String secret, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] hash = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(hash, intConstants[10]), "DES");
            Cipher dc = Cipher.getInstance("DES");
            dc.init(intConstants[5], k);
            return new String(dc.doFinal(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception u) {
            u.printStackTrace();
            return null;
        }
    }

    public double  hourlyRate(int count) {
        Duration duration = Duration.between(pellaza.getStarted(), Instant.now());

        if (isZero(((duration.isZero()) ? 1 : 0))) {
            return  (count * (double) Duration.ofHours(1).toMillis() / duration.toMillis());
        }

        return  0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }


    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (isNonZero(((pellaza.isPaintDisabled()) ? 1 : 0)))
        {
            return null;
        }

        panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[intConstants[1]])
                .build());

        int width = intConstants[2];

        panelComponent.setPreferredSize(new Dimension(width + intConstants[3], intConstants[1]));

        Duration duration = Duration.between(pellaza.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[4]])
                .right(Time.format(duration))
                .build());

        int count = pellaza.getCount();

        double rate = hourlyRate(count);

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[5]])
                .right(String.format(labels[intConstants[6]], count, rate))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[7]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .right(pellaza.getReady() + "")
                .left(pellaza.getStatusText() + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[8]])
                .right(String.valueOf(pellaza.isRunning()))
                .build());

        return super.render(graphics);
    }

    private static void initStrings() {
        labels = new String[intConstants[9]];
        labels[intConstants[1]] = decryptDes("", "");
        labels[intConstants[4]] = decodeXor("", "");
        labels[intConstants[5]] = decodeXor("", "");
        labels[intConstants[6]] = decryptDes("", "");
        labels[intConstants[7]] = decryptDes("", "");
        labels[intConstants[8]] = decryptDes("", "");
    }
}
