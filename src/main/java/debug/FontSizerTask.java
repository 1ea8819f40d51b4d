/*
 * Refreshes the chip font sizer screen from its sample wager button. The button's height and
 * computed font size are read only after the redraw.
 */
package debug;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.ChipFontSizerVC;

/**
 * Posted to the chip font sizer's sample chip once it is laid out (kind 1, on open; kind 0, after
 * a size change): redraws the chip's amount at its current size and shows the chip height and the
 * font size chosen for it.
 */
public final class FontSizerTask implements Runnable {
    public final ChipFontSizerVC screen;
    public final int kind;

    public FontSizerTask(ChipFontSizerVC screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseButton chip = this.screen.wagerButton;
        // Setting the chip's own amount again makes it redraw at its current size before the
        // labels read it.
        chip.setAmount(chip.wagerAmount);
        this.screen.buttonSizeLabel.setText("Button Size: " + chip.getButtonHeightSP() + " sp");
        this.screen.fontSizeLabel.setText("Wager Font Size: " + BaseButton.computeFontSize(chip));
    }
}
