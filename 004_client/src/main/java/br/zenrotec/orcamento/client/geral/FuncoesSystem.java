/*
 * Static helper that tells a key handler whether the key is Enter or Tab.
 */
package br.zenrotec.orcamento.client.geral;

import java.awt.event.KeyEvent;

/**
 * Key helpers shared by the screens.
 */
public class FuncoesSystem {

    private FuncoesSystem() {
    }

    public static boolean isKeyPressedEnterOrTab(KeyEvent evt) {
        return evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB;
    }
}
