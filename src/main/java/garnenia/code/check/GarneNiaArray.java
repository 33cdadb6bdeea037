package garnenia.code.check;

/**
 * Fills and copies the four-dimensional field arrays of the reference scheme.
 */
public class GarneNiaArray
{
	private static GarneNiaArray ref;

	private GarneNiaArray()
	{
	}

	public static GarneNiaArray instance()
	{
		if (ref == null) ref = new GarneNiaArray();
		return ref;
	}

	/**
	 * Sets every element to value.
	 */
	public void initialize(double[][][][] a, double value)
	{
		for (double[][][] b : a)
			for (double[][] c : b)
				for (double[] d : c)
					java.util.Arrays.fill(d, value);
	}

	/**
	 * Copies src into dest element by element, over the shape of src; dest must be at least as
	 * large.
	 */
	public void copy(double[][][][] dest, double[][][][] src)
	{
		for (int i = 0; i < src.length; i++)
			for (int j = 0; j < src[i].length; j++)
				for (int k = 0; k < src[i][j].length; k++)
					System.arraycopy(src[i][j][k], 0, dest[i][j][k], 0, src[i][j][k].length);
	}
}
