package com.app.util;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.util.HitTest;

/**
 * Draws and measures numbers from per-digit Frame images, where images[d] pictures digit d. Scale
 * is a percentage, so 100 draws frames at their own size.
 */
public class NumberRenderer
{
	/**
	 * Zero counts as one digit and the sign is ignored: 0 → 1, -450 → 3.
	 */
	public static int digitCount( long value )
	{
		long copy;
		int count = 0;

		copy = Math.abs( value );

		if ( copy == 0 )
		{
			return 1;
		}

		while ( copy > 0 )
		{
			copy /= 10;
			++count;
		}

		return count;
	}

	/**
	 * Number of thousands separators: 999 → 0, 1000 → 1, 1234567 → 2.
	 */
	public static long thousandsGroups( long value )
	{
		return ( digitCount( value ) - 1 ) / 3;
	}

	/**
	 * Returns a percentage that shrinks width, or else height, into its maximum; width and height
	 * are sizes at the given scale. Width is checked first, so a height-based result is not
	 * rechecked against maxWidth. Example: width 200 at scale 100 with maxWidth 150 → 150 / 2.0 =
	 * 75.
	 */
	public static int clampScale( int width, int height, int maxWidth, int maxHeight, int scale )
	{
		if ( width > maxWidth )
		{
			return (int)( maxWidth / ( (float)width / scale ) );
		}
		else if ( height > maxHeight )
		{
			return (int)( maxHeight / ( (float)height / scale ) );
		}
		else
		{
			return scale;
		}
	}

	/**
	 * The sign is dropped and trailing zeros are lost: 120 → 21, 42 → 24. Callers that need the
	 * zeros count digits rather than looping until zero.
	 */
	public static long reverseDigits( long value )
	{
		long reverse = 0;
		long maxPowerOf10 = digitCount( value );
		long copy = Math.abs( value );

		if ( copy > 0 )
			while ( copy > 0 )
			{
				reverse += copy % 10 * Math.pow( 10, maxPowerOf10 - 1 );
				copy /= 10;
				--maxPowerOf10;
			}
		else
			reverse = 0;

		return reverse;
	}

	/**
	 * Sums the scaled digit widths, with spacing only between digits. Each width is truncated to
	 * int as it is added. Returns 0 for null images, and images[0] must exist when the value is
	 * zero. Example: three 20 px digits at scale 50 with spacing 2 → 10+2+10+2+10 = 34.
	 */
	public static int measureNumber( Canvas g, long value, Frame[] images, int scale, int spacing )
	{
		int digitWidth;

		if ( images == null )
			return 0;

		// make sure images are loaded

		for ( int i = 0; i < images.length; i++ )
		{
			if ( images[i] != null )
				if ( images[i].textureId == -1 )
				{
					images[i].load();
				}
		}

		// handle zero as a special case 
		long copy = Math.abs( value );

		digitWidth = 0;

		if ( copy == 0 )
		{
			digitWidth += images[0].width * scale / 100.0f;
			digitWidth += spacing;
		}
		else
			while ( copy > 0 )
			{
				digitWidth += images[(int)( copy % 10 )].width * scale / 100.0f;
				digitWidth += spacing;
				copy /= 10;
			}

		return digitWidth - spacing;
	}

	/**
	 * <b>Flags</b>
	 * <ul>
	 * <li>0x10 centers the number horizontally on x</li>
	 * <li>0x20 centers the number vertically on y</li>
	 * <li>4 (or no flags at all) places the number right of x</li>
	 * <li>2 places the number above y</li>
	 * </ul>
	 * 
	 * @param g - the canvas to draw on
	 * @param value - the number who should displayed
	 * @param images - the Images to get the visual representation of the digit
	 * @param x - x position of the displayed number
	 * @param y - y position of the displayed number
	 * @param flags - see docs above
	 * @param scale - scale of the numbers
	 * @param spacing - length between the numbers
	 */
	public static void drawNumber( Canvas g, long value, Frame[] images, int x, int y, int flags, int scale, int spacing )
	{		
		float digitWidth;
		float digitHeight;

		if ( images == null )
			return;

		// make sure images are loaded

		for ( int i = 0; i < images.length; i++ )
		{
			if ( images[i] != null )
			{
				if ( images[i].textureId == -1 )
				{
					images[i].load();
				}
			}
		}

		// get the total width and height of the number

		digitWidth = measureNumber( g, value, images, scale, spacing );

		// Every digit is drawn at the height of images[0].
		digitHeight = images[0].height * scale / 100.0f;

		// let's align our number, beginning with the horizontal-alignment

		if ( ( flags & 0x10 ) == 0x10 )
		{
			// the digits are drawn from right to left, so x is moved by half of the total width
			x += digitWidth / 2;
		}

		// now we must do the same thing with vertical-align

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight / 2;
		}

		// Flags 0 count as 4, so callers passing 0 get the number right of x. Flag 8 has no effect
		// here.
		if ( ( flags & 4 ) == 4 || flags == 0 )
		{
			x += digitWidth;
		}

		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// time to work on our number: we need to consider the alignment and position of each character

		float xw;

		// handle zero as a special case 
		long copy = MiscUtil.absolute( value );
		
		if ( copy == 0 )
		{
			xw = images[0].width * scale / 100.0f;

			g.drawImage( images[0], x, y, xw, digitHeight, 9, 0f, 0f, 999, 999 );
			return;
		}

		// Draws the least significant digit first. Each step moves x left by the width of the
		// digit just drawn plus spacing.
		while ( copy > 0 )
		{
			xw = images[(int)( copy % 10 )].width * scale / 100.0f;

			g.drawImage( images[(int)( copy % 10 )], x, y, xw, digitHeight, 9, 0f, 0f, 999, 999 );
			copy /= 10;
			x -= spacing + xw;
		}
	}

	/**
	 * determines the necessary width to display a number with reserved digits (filled with zeros) in pixels for the
	 * current image state
	 */
	public static int measureZeroPadded( Canvas g, long value, Frame[] images, int numberOfDigits, int scale, int spacing )
	{
		// Unlike measureNumber, every images entry must be non-null here. Returns -1 for null
		// images. Each padding zero adds the scaled images[0].width and one spacing. Example: value 7 with 3
		// digits → the width of "7" plus two zeros and two spacings.
		int digitWidth;
		int numberOfFilledDigits = digitCount( value );

		if ( images == null )
			return -1;

		for ( int i = 0; i < images.length; i++ )
		{
			if ( images[i].textureId == -1 )
			{
				images[i].load();
			}
		}

		digitWidth = 0;
		digitWidth += measureNumber( g, value, images, scale, spacing );
		if ( ( numberOfDigits - numberOfFilledDigits ) > 0 )
		{
			digitWidth += (int)( images[0].width * scale / 100.0f ) * ( numberOfDigits - numberOfFilledDigits );
			digitWidth += ( ( numberOfDigits - numberOfFilledDigits ) * spacing );
		}

		return digitWidth;
	}

	/**
	 * draws a number with reserved digits (filled with zeros) to the display
	 */
	public static void drawZeroPadded( Canvas g, long value, Frame[] images, int numberOfDigits, int x, int y, int flags, int scale, int spacing )
	{
		// Draws left to right with one drawNumber call per digit, so x is the left edge. Flag 8
		// makes x the right edge and 0x10 the centre. value is narrowed to int before it is
		// reversed. Example: 42 with 4 digits → 0, 0, then 4 and 2 taken from reverseDigits(42) =
		// 24.
		int digitWidth;
		int digitHeight;
		int copy = (int)value;
		int numberOfFilledDigits = digitCount( value );
		int reverseReservedDigits = 0;

		if ( images == null )
			return;

		for ( int i = 0; i < images.length; i++ )
		{
			if ( images[i].textureId == -1 )
			{
				images[i].load();
			}
		}

		digitWidth = 0;
		digitWidth += measureZeroPadded( g, value, images, numberOfDigits, scale, spacing );

		digitHeight = (int)( images[0].height * scale ) / 100;

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= digitWidth >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= digitWidth;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		if ( numberOfDigits > numberOfFilledDigits )
		{
			for ( int i = numberOfFilledDigits; i < numberOfDigits; ++i )
			{
				drawNumber( g, 0, images, x, y, 0, scale, 0 );
				x += measureNumber( g, 0, images, scale, 0 );
				x += spacing;
			}
			// reverse the numberssequence 
			reverseReservedDigits = (int)reverseDigits( copy );

			// Loops by digit count rather than until zero, so trailing zeros dropped by
			// reverseDigits come back: 120 → 21 → 1, 2, 0.
			for ( int i = 0; i < numberOfFilledDigits; ++i )
			{
				drawNumber( g, reverseReservedDigits % 10, images, x, y, 0, scale, 0 );
				x += measureNumber( g, reverseReservedDigits % 10, images, scale, 0 );
				x += spacing;
				reverseReservedDigits /= 10;
			}
		}
		else
		{
			// The value already fills the requested digits, so it is drawn as is with the caller's
			// spacing.
			drawNumber( g, value, images, x, y, 0, scale, spacing );
		}
	}

	public static int measureExponent( Canvas g, long value, int exponent, Frame[] numbers, Frame exponentImage, int scale, int spacing, int spacingExponentMinuse )
	{
		// A negative exponent means the last |exponent| digits of value are drawn after
		// exponentImage. Each digit then takes a fixed slot of the zero's scaled width plus
		// spacing, and spacingExponentMinuse is added once on each side of the image. A zero or
		// positive exponent measures the plain number.
		int digitWidth = 0;

		if ( numbers == null || exponentImage == null )
			return -1;

		// make sure images has been loaded
		if ( exponentImage.textureId == -1 )
			exponentImage.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		digitWidth = (int)( numbers[0].width * scale / 100.0f ) + spacing;

		if ( exponent < 0 )
		{
			double power_of_ten;
			int tempNumberStorage;
			int width;

			power_of_ten = Math.pow( 10, HitTest.abs( exponent ) );
			tempNumberStorage = (int)( value / power_of_ten );

			// An integer part of 0 takes no width.
			if ( tempNumberStorage > 0 )
			{
				width = (int)MiscUtil.digitCount( tempNumberStorage ) * digitWidth - spacing;
			}
			else
			{
				width = 0;
			}

			if ( power_of_ten > 0 )
			{
				// Example: a slot of 12 (zero width 10, spacing 2), 3 leading digits, 2 trailing
				// slots, image width 4 and spacingExponentMinuse 3 → 34 + 24 - 2 + 4 + 6 = 66.
				width = (int)( width + digitWidth * (int)( MiscUtil.digitCount( (int)power_of_ten ) - 1 ) - spacing + exponentImage.width * scale / 100.0f ) + ( spacingExponentMinuse + spacingExponentMinuse );
			}

			return width;
		}

		return measureNumber( g, value, numbers, scale, spacing );
	}

	public static void drawExponent( Canvas g, long value, int exponent, Frame[] numbers, Frame exponentImage, int x, int y, int flags, int scale, int spacing, int spacingExponentMinuse )
	{
		int digitWidth;
		int digitHeight;
		int xw;
		int yw;
		int yi;
		int xi;

		int count = 0;

		if ( numbers == null || exponentImage == null )
			return;

		// Draws right to left: the trailing part, then exponentImage, then the leading part.
		// Non-negative exponents go to drawNumber with all flags.
		if ( exponent < 0 )

		{
			// make sure images has been loaded
			if ( exponentImage.textureId == -1 )
				exponentImage.load();

			for ( int i = 0; i < numbers.length; i++ )
			{
				if ( numbers[i].textureId == -1 )
					numbers[i].load();
			}

			digitWidth = measureExponent( g, value, exponent, numbers, exponentImage, scale, spacing, spacingExponentMinuse );
			digitHeight = (int)numbers[0].height * scale / 100;

			// 0x10 and 4 move x right because the digits are drawn leftwards from it.
			if ( ( flags & 0x10 ) == 0x10 )
			{
				x += digitWidth / 2;
			}

			if ( ( flags & 0x20 ) == 0x20 )
			{
				y -= digitHeight / 2;
			}

			if ( ( flags & 4 ) == 4 || flags == 0 )
			{
				x += digitWidth;
			}

			if ( ( flags & 2 ) == 2 )
			{
				y -= digitHeight;
			}

			double power_of_ten;
			int tempNumberStorage;

			power_of_ten = Math.pow( 10, HitTest.abs( exponent ) );
			// The trailing part keeps a fixed slot count, so its leading zeros are drawn. Example:
			// 1205 with two slots → 5, then 0.
			tempNumberStorage = (int)( value % power_of_ten );
			count = (int)MiscUtil.digitCount( (long)power_of_ten ) - 1;

			while ( count > 0 )
			{

				xw = (int)numbers[tempNumberStorage % 10].width * scale / 100;
				xi = x;
				yi = y;
				g.drawImage( numbers[tempNumberStorage % 10], xi, yi, xw, digitHeight, 9, 0f, 0f, 999, 999 );
				x -= xw + spacing;
				tempNumberStorage /= 10;
				--count;
			}

			if ( power_of_ten > 0 )
			{
				x = x + spacing - spacingExponentMinuse;
			}

			xw = (int)exponentImage.width * scale / 100;
			yw = (int)exponentImage.height * scale / 100;
			xi = x;
			// Centres exponentImage on the bottom edge of the digit row.
			yi = y + digitHeight - yw / 2;

			g.drawImage( exponentImage, xi, yi, xw, yw, 9, 0f, 0f, 999, 999 );

			// draw the digits left of the exponent sign
			tempNumberStorage = (int)( value / power_of_ten );			
			count = (int)( MiscUtil.digitCount( tempNumberStorage ) );

			x = x - xw - spacingExponentMinuse;
			while ( count > 0 )
			{
				xw = (int)numbers[tempNumberStorage % 10].width * scale / 100;
				xi = x;
				yi = y;
				g.drawImage( numbers[tempNumberStorage % 10], xi, yi, xw, digitHeight, 9, 0f, 0f, 999, 999 );
				tempNumberStorage /= 10;
				--count;
				x -= xw + spacing;
			}
		}
		else
		{
			drawNumber( g, value, numbers, x, y, flags, scale, spacing );
		}
	}

	public static int measureNumberWithSuffix( Canvas g, long value, Frame[] numbers, Frame suffixus, int scale, int spacing, int suffixusRightToNumberSpacing )
	{
		// Returns the number width, then the gap, then the scaled suffixus width, truncated to
		// int. Returns -1 if any image is null.
		int x = 0;

		if ( numbers == null || suffixus == null )
			return -1;

		// make sure all images are loaded
		if ( suffixus.textureId == -1 )
			suffixus.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		// get the total width of the number		
		x = measureNumber( g, value, numbers, scale, spacing );

		// add the spacing and the width of the suffixus
		x += suffixusRightToNumberSpacing;

		x += suffixus.width * scale / 100.0f;

		return x;

	}

	public static void drawNumberWithSuffix( Canvas g, long value, Frame[] numbers, Frame suffixus, int x, int y, int flags, int scale, int spacing, int suffixusRightToNumberSpacing )
	{
		// Unlike drawNumber, x is the left edge: 0x10 centres the number on x and 8 right-aligns
		// it to x. Vertical alignment uses the suffixus height, not the digit height.
		int digitWidth;
		int digitHeight;
		int xw;
		int yw;
		int yi;
		int xi;

		if ( numbers == null || suffixus == null )
			return;

		// make sure all images are loaded
		if ( suffixus.textureId == -1 )
			suffixus.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		digitWidth = measureNumberWithSuffix( g, value, numbers, suffixus, scale, spacing, suffixusRightToNumberSpacing );
		digitHeight = (int)suffixus.height * scale / 100;

		// align your values!

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= digitWidth >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= digitWidth;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// draw numbers
		drawNumber( g, value, numbers, x, y, 0, scale, spacing );

		// draw the suffixus
		x += measureNumber( g, value, numbers, scale, spacing );
		x += suffixusRightToNumberSpacing;

		xw = (int)suffixus.width * scale / 100;
		yw = (int)suffixus.height * scale / 100;
		xi = x;
		// Centres suffixus vertically on the digit row, (digitHeight - suffixHeight) / 2 below y.
		yi = y + ( ( (int)numbers[0].height * scale / 100 ) - yw ) / 2;

		g.drawImage( suffixus, xi, yi, xw, yw, 0, 0f, 0f, 999, 999 );
	}

	public static int measureNumberWithPrefix( Canvas g, long value, Frame[] numbers, Frame prefix, int scale, int spacing, int prefixRightToNumberSpacing )
	{
		int x = 0;

		if ( numbers == null || prefix == null )
			return -1;

		// make sure all images are loaded
		if ( prefix.textureId == -1 )
			prefix.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		// get the total width of the number
		x = measureNumber( g, value, numbers, scale, spacing );

		// add the width of the prefix and its spacing

		x += prefix.width * scale / 100.0f;
		x += prefixRightToNumberSpacing;

		return x;
	}

	public static void drawNumberWithPrefix( Canvas g, long value, Frame[] numbers, Frame prefix, int x, int y, int flags, int scale, int spacing, int prefixRightToNumberSpacing )
	{
		// Draws the prefix at the left edge, then the gap, then the digits. Flags work as in
		// drawNumberWithSuffix, but vertical alignment uses the digit height.
		int digitWidth;
		int digitHeight;
		int xw;
		int yw;
		int yi;
		int xi;

		if ( numbers == null || prefix == null )
			return;

		// make sure all images are loaded
		if ( prefix.textureId == -1 )
			prefix.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		digitWidth = measureNumberWithPrefix( g, value, numbers, prefix, scale, spacing, prefixRightToNumberSpacing );
		digitHeight = (int)( numbers[0].height * scale ) / 100;

		// align your values!

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= digitWidth >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= digitWidth;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// draw the prefix
		xw = (int)prefix.width * scale / 100;
		yw = (int)prefix.height * scale / 100;
		xi = x;
		yi = ( ( (int)numbers[0].height * scale / 100 ) - yw ) / 2 + y;

		g.drawImage( prefix, xi, yi, xw, yw, 0, 0f, 0f, 999, 999 );

		x += xw + prefixRightToNumberSpacing;
		// draw numbers
		drawNumber( g, value, numbers, x, y, 0, scale, spacing );
	}

	public static int measureTime( Canvas g, long lTime, Frame[] numbers, Frame suffixus, int scale, int spacing, int rightToNumberSpacing )
	{
		// lTime is in milliseconds and must fit in an int, because the cast applies before the
		// division. numbers entries and suffixus must be non-null. The gap counts twice: once
		// between the minutes and suffixus, once between suffixus and the seconds, which always
		// take two digits.
		int iTime = (int)lTime / 1000;
		int minutes = iTime / 60;
		int seconds = iTime % 60;
		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
			{
				numbers[i].load();
			}
		}
		if ( suffixus.textureId == -1 )
		{
			suffixus.load();
		}

		return measureNumberWithSuffix( g, minutes, numbers, suffixus, scale, spacing, rightToNumberSpacing ) + measureZeroPadded( g, seconds, numbers, 2, scale, spacing ) + rightToNumberSpacing;

	}

	public static void drawTime( Canvas g, long lTime, Frame[] numbers, Frame suffixus, int x, int y, int flags, int scale, int spacing, int rightToNumberSpacing )
	{
		// Example: 125000 ms → 125 s → minutes 2, seconds 5, drawn as 2, suffixus, 05.
		int iTime = (int)lTime / 1000;
		int minutes = iTime / 60;
		int seconds = iTime % 60;
		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
			{
				numbers[i].load();
			}
		}
		if ( suffixus.textureId == -1 )
		{
			suffixus.load();
		}

		// align your values!
		int w = measureTime( g, lTime, numbers, suffixus, scale, spacing, rightToNumberSpacing );
		int digitHeight = (int)( numbers[0].height * scale ) / 100;

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= w >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= w;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		drawNumberWithSuffix( g, minutes, numbers, suffixus, x, y, 0, scale, spacing, rightToNumberSpacing );

		// The seconds start after the minutes, suffixus and a second gap, matching measureTime.
		x += measureNumberWithSuffix( g, minutes, numbers, suffixus, scale, spacing, rightToNumberSpacing ) + rightToNumberSpacing;
		drawZeroPadded( g, seconds, numbers, 2, x, y, 0, scale, spacing );

	}

	public static String formatTime( long lTime )
	{
		// Example: 125000 → "2:05" and 605000 → "10:05". Minutes are never folded into hours.
		int iTime = (int)lTime / 1000;
		int minutes = iTime / 60;
		int seconds = iTime % 60;
		
		if ( seconds < 10)
		{
			return new StringBuilder(String.valueOf(minutes)).append(":0").append(seconds).toString();
		}
		else
		{
			return new StringBuilder(String.valueOf(minutes)).append(":").append(seconds).toString();
		}
		
	}
	
	public static int measureThousands( Canvas g, long value, Frame[] digits, Frame sep, int scale, int spacing, int thousandsSpacing )
	{
		// digits and sep must be non-null; there is no null check here.
		if ( sep.textureId == -1 )
			sep.load();

		for ( int i = 0; i < digits.length; i++ )
		{
			if ( digits[i].textureId == -1 )
				digits[i].load();
		}

		// Each separator adds its scaled width plus thousandsSpacing on both sides. Example:
		// 1234567 has 2 separators, so a 6 px separator at scale 100 with spacing 2 adds 2 × 10 =
		// 20.
		return measureNumber( g, value, digits, scale, spacing ) + (int)( ( sep.width * scale / 100.0f + thousandsSpacing * 2 ) * thousandsGroups( value ) );
	}

	public static int drawThousands( Canvas g, long value, Frame[] digits, Frame sep, int x, int y, int flags, int scale, int spacing, int thousandsSpacing )
	{
		// Returns the measured width. Digits are drawn leftwards from x as in drawNumber, with the
		// same flag meanings.
		int digitWidth;
		int digitHeight;
		int xw;
		int yi;
		int xi;
		int dc;

		if ( digits == null || sep == null )
			return 0;

		// make sure all images are loaded
		if ( sep.textureId == -1 )
			sep.load();

		for ( int i = 0; i < digits.length; i++ )
		{
			if ( digits[i].textureId == -1 )
				digits[i].load();
		}

		digitWidth = measureThousands( g, value, digits, sep, scale, spacing, thousandsSpacing );
		digitHeight = (int)digits[0].height * scale / 100;

		// align your values!

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x += digitWidth >> 1;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}

		if ( ( flags & 4 ) == 4 || flags == 0 )
		{
			x += digitWidth;
		}

		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// time to work on our number
		// handle zero as a special case
		long copy = Math.abs( value );
		dc = 0;
		if ( copy == 0 )
		{
			xw = (int)digits[0].width * scale / 100;

			xi = x;
			yi = y;

			g.drawImage( digits[0], xi, yi, xw, digitHeight, 9, 0f, 0f, 999, 999 );
		}
		else
			while ( copy > 0 )
			{

				// dc counts the digits in the current group. On the fourth, a separator is drawn
				// first and dc restarts at 1, so that digit opens the next group: 1234567 →
				// 1,234,567.
				++dc;
				// a separator goes before every fourth digit from the right
				if ( dc == 4 )
				{
					if ( copy > 0 )
					{
						// Centres the separator on the bottom edge of the digit row.
						drawImage( g, sep, x - thousandsSpacing, (int)( y + digitHeight - ( sep.height * scale / 100.0f ) / 2 ), 9, scale );

						x -= sep.width * scale / 100.0f + thousandsSpacing * 2;
					}
					dc = 1;
				}
				xw = (int)digits[(int)( copy % 10 )].width * scale / 100;

				xi = x;
				yi = y;

				g.drawImage( digits[(int)( copy % 10 )], xi, yi, xw, digitHeight, 9, 0f, 0f, 999, 999 );
				copy /= 10;
				x -= xw + spacing;
			}
		return digitWidth;
	}

	public static void drawImage( Canvas g, Frame img, int x, int y, int flags, int scale )
	{
		if ( img.textureId == -1 )
			img.load();
		g.drawImage( img, x, y, img.width * scale / 100.0f, img.height * scale / 100.0f, flags, 0.0f, 0.0f, 999, 999 );
	}

	/**
	 * prefixRightToNumberSpacing is used on both sides: prefix, gap, number, gap, suffix. Returns
	 * -1 if any image is null.
	 */
	public static int measureNumberWithPrefixAndSuffix( Canvas g, long value, Frame[] numbers, Frame prefix, Frame suffix, int scale, int spacing, int prefixRightToNumberSpacing )
	{
		int x = 0;

		if ( numbers == null || prefix == null || suffix == null )
			return -1;

		if ( prefix.textureId == -1 )
			prefix.load();

		if ( suffix.textureId == -1 )
			suffix.load();

		// make sure all images are loaded
		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		// get the total width of the number

		x = measureNumber( g, value, numbers, scale, spacing );

		// add the widths of prefix and suffix with their spacing
		x += prefix.width * scale / 100.0f;

		x += prefixRightToNumberSpacing;

		x += suffix.width * scale / 100.0f;

		x += prefixRightToNumberSpacing;

		return x;
	}

	public static int measureThousandsWithSuffix( Canvas g, long value, Frame[] digits, Frame sep, Frame suffixus, int scale, int spacing, int rightToNumberSpacing, int thousandsSpacing )
	{
		// Returns the grouped number width plus the scaled suffixus and its gap. Returns -1 if any
		// image is null.
		int c = 0;

		if ( digits == null || sep == null || suffixus == null )
			return -1;

		if ( suffixus.textureId == -1 )
			suffixus.load();

		c += measureThousands( g, value, digits, sep, scale, spacing, thousandsSpacing );

		// add the width of the suffixus and its spacing
		c += suffixus.width * scale / 100.0f;
		c += rightToNumberSpacing;

		return c;

	}

	public static void drawNumberWithPrefixAndSuffix( Canvas g, long value, Frame[] numbers, Frame prefix, Frame suffix, int x, int y, int flags, int scale, int spacing, int prefixRightToNumberSpacing )
	{
		// Lays out prefix, gap, digits, gap, suffix from the left edge x. Both images are centred
		// vertically on the digit row.
		int digitWidth;
		int digitHeight;
		int xw;
		int yw;
		int yi;
		int xi;

		if ( numbers == null || prefix == null || suffix == null )
			return;

		// make sure all images are loaded
		if ( prefix.textureId == -1 )
			prefix.load();

		if ( suffix.textureId == -1 )
			suffix.load();

		for ( int i = 0; i < numbers.length; i++ )
		{
			if ( numbers[i].textureId == -1 )
				numbers[i].load();
		}

		digitWidth = measureNumberWithPrefixAndSuffix( g, value, numbers, prefix, suffix, scale, spacing, prefixRightToNumberSpacing );
		digitHeight = (int)( numbers[0].height * scale ) / 100;

		// align your values!

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= digitWidth >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= digitWidth;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// draw the prefix

		xw = (int)prefix.width * scale / 100;
		yw = (int)prefix.height * scale / 100;
		xi = x;
		yi = ( ( (int)numbers[0].height * scale / 100 ) - yw ) / 2 + y;

		g.drawImage( prefix, xi, yi, xw, yw, 0, 0f, 0f, 999, 999 );

		x += xw + prefixRightToNumberSpacing;
		// draw numbers
		drawNumber( g, value, numbers, x, y, 0, scale, spacing );

		// add the width of the numbers
		x += measureNumber( g, value, numbers, scale, spacing );
		// add the spacing
		x += prefixRightToNumberSpacing;

		xw = (int)suffix.width * scale / 100;

		// add the first digits height
		// substract the suffix image height
		// divide to centers image
		// add the offset to y-position
		yw = (int)suffix.height * scale / 100;
		yi = y + ( ( (int)numbers[0].height * scale / 100 ) - yw ) / 2;
		xi = x;
		g.drawImage( suffix, xi, yi, xw, yw, 0, 0f, 0f, 999, 999 );

	}

	public static void drawThousandsWithSuffix( Canvas g, long value, Frame[] digits, Frame sep, Frame suffixus, int x, int y, int flags, int scale, int spacing, int rightToNumberSpacing, int thousandsSpacing )
	{
		// suffixus is drawn at the left edge with the grouped number after it. Vertical alignment
		// uses the suffixus height.
		int digitWidth;
		int digitHeight;
		int xw;
		int yw;
		int yi;
		int xi;

		if ( digits == null || sep == null || suffixus == null )
			return;

		if ( suffixus.textureId == -1 )
			suffixus.load();

		if ( sep.textureId == -1 )
			sep.load();

		for ( int i = 0; i < digits.length; i++ )
		{
			if ( digits[i].textureId == -1 )
				digits[i].load();
		}

		digitWidth = measureThousandsWithSuffix( g, value, digits, sep, suffixus, scale, spacing, rightToNumberSpacing, thousandsSpacing );
		digitHeight = (int)suffixus.height * scale / 100;

		// align your values!

		if ( ( flags & 0x10 ) == 0x10 )
		{
			x -= digitWidth >> 1;
		}
		if ( ( flags & 8 ) == 8 )
		{
			x -= digitWidth;
		}

		if ( ( flags & 0x20 ) == 0x20 )
		{
			y -= digitHeight >> 1;
		}
		if ( ( flags & 2 ) == 2 )
		{
			y -= digitHeight;
		}

		// draw the suffix

		xw = (int)suffixus.width * scale / 100;
		yw = (int)suffixus.height * scale / 100;
		xi = x;
		yi = ( ( (int)digits[0].height * scale / 100 ) - yw ) / 2 + y;

		g.drawImage( suffixus, xi, yi, xw, yw, 0, 0f, 0f, 999, 999 );

		// draw the number with its thousands separators
		x += xw;
		x += rightToNumberSpacing;
		// With flags 0, drawThousands shifts right by its own width and then draws leftwards, so
		// the number sits after suffixus and the gap.
		drawThousands( g, value, digits, sep, x, y, 0, scale, spacing, thousandsSpacing );
	}
}
