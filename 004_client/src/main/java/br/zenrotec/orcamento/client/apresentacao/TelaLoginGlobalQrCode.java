package br.zenrotec.orcamento.client.apresentacao;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Mostra o QR code de cadastro da autenticação em dois fatores (imagem em Base64, sem o
 * cabeçalho do data URI) para o usuário ler no aplicativo autenticador. Modal: fecha quando o
 * usuário confirma que leu o código.
 */
public class TelaLoginGlobalQrCode extends JDialog {

    private final JLabel jLabelQrCode = new JLabel();
    private final JButton jButtonOk = new JButton("Já li o QR code");

    public TelaLoginGlobalQrCode(Window owner, String qrcodeBase64) {
        super(owner, "Autenticação em dois fatores", ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        JLabel jLabelInstrucao = new JLabel("<html><center>Leia o QR code com o aplicativo autenticador e depois informe o PIN gerado por ele.</center></html>", SwingConstants.CENTER);
        jLabelInstrucao.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        jLabelQrCode.setName("jLabelQrCode");
        jLabelQrCode.setHorizontalAlignment(SwingConstants.CENTER);
        try {
            if (qrcodeBase64 == null) {
                throw new IOException("QR code não informado.");
            }
            BufferedImage imagem = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(qrcodeBase64)));
            if (imagem == null) {
                throw new IOException("Formato de imagem do QR code não reconhecido.");
            }
            jLabelQrCode.setIcon(new ImageIcon(imagem));
        } catch (IOException | IllegalArgumentException ex) {
            Logger.getLogger(TelaLoginGlobalQrCode.class.getName()).log(Level.SEVERE, null, ex);
            jLabelQrCode.setText("Não foi possível exibir o QR code.");
        }

        jButtonOk.setName("jButtonOk");
        jButtonOk.addActionListener(evt -> dispose());
        JPanel jPanelBotoes = new JPanel();
        jPanelBotoes.add(jButtonOk);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jLabelInstrucao, BorderLayout.NORTH);
        getContentPane().add(jLabelQrCode, BorderLayout.CENTER);
        getContentPane().add(jPanelBotoes, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(jButtonOk);
        setSize(340, 400);
        setLocationRelativeTo(owner);
    }
}
