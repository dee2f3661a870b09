/*
 * Picks a concrete subclass from an integer type code and has the shared converter f_2 build an
 * instance of it from a JSON string. The instance method then pairs field g with whatever the
 * subclass's abstract a(long, String) returns for field h_2 and the same JSON, and wraps both in a
 * cn.jpush.b.a.a.b_2. The static block sets z and f_2 before any of this can run.
 */
package cn.jpush.b.a.b;

public abstract class k
{
  /**
   * Filled in once by the static block and used as the prefix of the message printed for an
   * unknown type code.
   */
  private static final String z;

  /**
   * Both longs start at 0; g goes straight into the b_2 result, while h_2 is the id handed to the
   * subclass hook.
   */
  @com.google.gson.jpush.annotations.a_2
  protected long g = 0L;

  @com.google.gson.jpush.annotations.a_2
  protected long h_2 = 0L;

  protected static com.google.gson.jpush.k f_2;

  // Maps the message type code to its class and deserializes the JSON into it
  public static k a(String json, int type)
  {
    Class targetClass;
    switch (type)
    {
    default:
      // Codes with no case, such as 13 or 24, print z followed by the code and return null, so
      // callers must check the result.
      System.out.println(new StringBuilder(z).append(type).toString());
      return null;
    case 1:
      targetClass = l.class;
      break;
    case 2:
      targetClass = m.class;
      break;
    case 3:
      targetClass = p.class;
      break;
    case 4:
      targetClass = i.class;
      break;
    case 5:
      targetClass = b_2.class;
      break;
    case 6:
      targetClass = f.class;
      break;
    case 7:
      targetClass = r.class;
      break;
    case 8:
      targetClass = d.class;
      break;
    case 9:
      targetClass = h.class;
      break;
    case 10:
      targetClass = c_2.class;
      break;
    case 11:
      targetClass = g.class;
      break;
    case 12:
      targetClass = q.class;
      break;
    case 18:
      targetClass = a_2.class;
      break;
    case 19:
      targetClass = e.class;
      break;
    case 23:
      targetClass = o.class;
      break;
    }
    // The cast requires every mapped class to extend k; otherwise it throws ClassCastException.
    return (k)f_2.a(json, targetClass);
  }

  public final cn.jpush.b.a.a.b_2 a(String json)
  {
    // The subclass hook runs first, and its result becomes the second constructor argument.
    return new cn.jpush.b.a.a.b_2(this.g, a(this.h_2, json));
  }

  abstract j a(long id, String json);

  static
  {
    // Decodes the obfuscated string constant
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (length <= 1 || length > index)
    {
      do
      {
        int position = index;
        char[] buffer = chars;
        while (true)
        {
          char c = buffer[index];
          int key;
          // Each character's key depends on its position modulo 5, so positions 0 and 5 share a
          // key.
          switch (position % 5)
          {
          case 0:
            key = 57;
            break;
          case 1:
            key = 60;
            break;
          case 2:
            key = 28;
            break;
          case 3:
            key = 120;
            break;
          default:
            key = 8;
            break;
          }
          buffer[index] = (char)(key ^ c);
          index = position + 1;
          if (length != 0)
            break;
          buffer = chars;
          position = index;
          index = length;
        }
      }
      while (length > index);
    }
    z = new String(chars).intern();

    // Built after z; the static a needs f_2 to be set.
    f_2 = new com.google.gson.jpush.r()
      .a()
      .b();
  }
}
