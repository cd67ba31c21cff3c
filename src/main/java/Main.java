import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Meter window: title bar, power scale, SWR scale and their controls. Readings come in on
 * standard input, one line each: watts, then SWR if there is one.
 */
public class Main {

	static Color colorBG = Color.decode("#17161a");//panel background
	static Color lineBG = Color.decode("#2e2d33");//empty bar
	static Color colorGRN = Color.decode("#39d640");
	static Color orange = Color.decode("#ff9900");
	static Color red = Color.decode("#ff0000");
	static Color colorTXT = Color.decode("#808080");//tick marks
	static Color colorTXTb = Color.decode("#e0e0e0");//scale labels
	static Color colorFG = Color.decode("#c0c0c0");//gauge marks

	static JComboBox<String> setDev = new JComboBox<>(new String[] {"120 W", "800 W", "1200 W"});
	static JComboBox<String> pwrLineStyle = new JComboBox<>(new String[] {"bar", "segments 6", "segments 12", "segments 18", "gauge"});
	static JComboBox<String> swrLineStyle = new JComboBox<>(new String[] {"bar", "pointer", "wide pointer"});
	static JSpinner S_set = new JSpinner(new SpinnerNumberModel(2.0, 1.0, 3.0, 0.1));//SWR alarm

	/**
	 * Written by the input loop on the main thread and read while painting, hence volatile.
	 */
	static volatile double P_in = 0;//watts
	static volatile Double S_in = null;//SWR, null while there is none
	static int counterP;

	public static void main(String[] args) throws IOException {

		JFrame frame = new JFrame();
		frame.setUndecorated(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// No layout manager: every component is placed by explicit location or bounds, sized to
		// the 740 by 215 frame.
		frame.setLayout(null);
		frame.getContentPane().setBackground(colorBG);

		frame.add(new Context_menu());
		PowerLine powerLine = new PowerLine();
		powerLine.setLocation(5, 27);
		frame.add(powerLine);
		SWRLine swrLine = new SWRLine();
		swrLine.setLocation(5, 102);
		frame.add(swrLine);

		JPanel controls = new JPanel();
		controls.setBackground(colorBG);
		controls.setBounds(0, 177, 740, 35);
		label(controls, "Device");
		controls.add(setDev);
		label(controls, "Power");
		controls.add(pwrLineStyle);
		label(controls, "SWR");
		controls.add(swrLineStyle);
		label(controls, "SWR alarm");
		controls.add(S_set);
		frame.add(controls);

		frame.setSize(740, 215);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		// Blocks on standard input until it ends; each line either replaces the shown reading or
		// is reported.
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null) read(line);
	}

	static void label(JPanel panel, String text) {
		JLabel label = new JLabel(text);
		label.setForeground(colorTXTb);
		panel.add(label);
	}

	/**
	 * One reading, "watts" or "watts swr". Anything else is reported and the last reading stays.
	 */
	static void read(String line) {
		// Any run of spaces or tabs separates fields; an empty line yields one empty field, which
		// fails to parse.
		String[] v = line.trim().split("\\s+");
		try {
			if(v.length > 2) throw new NumberFormatException();
			// SWR is parsed before the watts are stored, so a bad second field such as "100 x"
			// leaves both values as they were.
			double p = Double.parseDouble(v[0]);
			S_in = v.length > 1 ? Double.valueOf(v[1]) : null;
			P_in = p;
		} catch (NumberFormatException e) {
			System.err.println("not a reading: " + line);
		}
	}
}
