/*
 * Applet that draws one line of caption text at set coordinates in a chosen color and font. init
 * reads the applet parameters into the fields, keeping each default when a parameter is absent or
 * not a number, then builds m_font from face, style and size. paint draws with m_Foreground,
 * m_font and the coordinates. Each setter changes one field or rebuilds m_font, then repaints. The
 * font setters read m_font, so they must run after init.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class Clbl extends Applet {

  //this label's own caption:
  
  private String m_Caption = "";

  //default font face:
  
  private String m_FontFace = "Arial";

  //foreground color:
  
  private Color m_Foreground = Color.black;

  //background color:
  
  private Color m_Background = Color.white;

  //this label's font:
  
  private Font m_font;

  //font size:
  
  private int m_FontSize = 12;

  //font style:
  
  private int m_FontStyle = 0;

  //x coord:
  
  private int m_XCoord = 10;

  //y coord:
  
  private int m_YCoord = 10;

  //these are the supported tags:
  
  private final String PARAM_Caption = "Caption";
  private final String PARAM_Foreground = "Foreground";
  private final String PARAM_Background = "Background";
  private final String PARAM_FontFace = "FontFace";
  private final String PARAM_FontSize = "FontSize";
  private final String PARAM_FontStyle = "FontStyle";
  private final String PARAM_X = "XCoord";
  private final String PARAM_Y = "YCoord";

  public void setCaption(String c) {
    m_Caption = c;
    repaint();
  }

  public void paint(Graphics g) {

    // draw our caption
    
    g.setColor(m_Foreground);
    g.setFont(this.m_font);
    // The y coordinate is the text baseline, so with the default 10 most of the glyphs sit in the
    // top 10 pixels.
    g.drawString(m_Caption, m_XCoord, m_YCoord);
  }

  public void setXCoord(int x) {
    m_XCoord = x;
    repaint();
  }

  /**
   * Each row gives a parameter name, its type and a description, using the same names init reads.
   */
  public String[][] getParameterInfo() {
    String[][] info =
      {

        { PARAM_Caption, "String", "Label caption." },
        { PARAM_Foreground, "Color", "Foreground color." },
        { PARAM_Background, "Color", "Background color." },
        { PARAM_FontFace, "String", "Font face." },
        { PARAM_FontSize, "Integer", "Font size." },
        { PARAM_FontStyle, "Integer", "Font style." },
        { PARAM_X, "Integer ", "XCoord" },
        { PARAM_Y, "Integer ", "YCoord" }
        };

    return info;
  }

  public void setFontSize(int size) {
    // Font is rebuilt from the current name and style, so only the size changes.
    this.m_font = new Font(this.m_font.getName(), this.m_font.getStyle(), size);
    repaint();
  }

  public void setFontFace(String f) {
    this.m_font = new Font(f, this.m_font.getStyle(), this.m_font.getSize());
    repaint();
  }

  public String getAppletInfo() {
    return "Name: Clbl\r\n" + "Author: Sample Vendor\r\n"
      + "Created with Microsoft Visual J++ Version 1.1";
  }

  public void init() {

    String param;

    param = this.getParameter(PARAM_Caption);
    
    if (param != null)

      this.m_Caption = param;
      
    param = this.getParameter(PARAM_Foreground);
    
    // The value is a decimal packed RGB integer: "255" gives pure blue, "16711680" pure red. A bad
    // value keeps the current color.
    if (param != null)
      this.m_Foreground = parseColor(parseInt(param, m_Foreground.getRGB()));

    param = this.getParameter(PARAM_Background);
    
    if (param != null)
      this.m_Background = parseColor(parseInt(param, m_Background.getRGB()));

    param = getParameter(PARAM_FontSize);
    
    if (param != null)
      this.m_FontSize = parseInt(param, m_FontSize);

    param = this.getParameter(PARAM_FontFace);
    
    if (param != null)
      this.m_FontFace = param;

    param = this.getParameter(PARAM_FontStyle);
    
    if (param != null)
      this.m_FontStyle = parseInt(param, m_FontStyle);

    param = this.getParameter(PARAM_X);
    
    if (param != null)
      this.m_XCoord = parseInt(param, m_XCoord);
      
    param = getParameter(PARAM_Y);
    
    if (param != null)
      this.m_YCoord = parseInt(param, m_YCoord);

    this.setBackground(m_Background);

    // The font is built only after face, style and size have all been read, so the three
    // parameters combine.
    m_font = new Font(m_FontFace, m_FontStyle, m_FontSize);

    this.setLayout(null);

  }

  /**
   * Only m_Foreground changes, and paint reads it. The superclass setForeground is not called.
   */
  public void setForeground(Color c) {
    this.m_Foreground = c;
    this.repaint();
  }

  private Color parseColor(int i) {
    return new Color(i);
  }

  // A parameter that is not a decimal integer keeps the value it would have without it.
  private int parseInt(String param, int missing) {
    try {
      return Integer.parseInt(param);
    } catch (NumberFormatException e) {
      return missing;
    }
  }

  public void setFontStyle(int style) {

    // Styles outside 0..6 are ignored with no repaint. For example, 3 is bold plus italic, and 7
    // leaves the font unchanged.
    if (style >= 0 && style <= 6) {
      m_font = new Font(m_font.getName(), style, this.m_font.getSize());
      this.repaint();
    }
  }
}
