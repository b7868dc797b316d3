/*
 * Turns an integer weather condition code into a fixed Persian display title through one switch
 * over explicit codes. The codes come in hundreds blocks (2xx, 3xx, 5xx, 6xx, 7xx, 8xx, 9xx), and
 * several codes share one title. Any code without a case, such as 250 or 400, returns the same
 * default title that code 800 gives. The class holds no state, so the result depends only on the
 * argument.
 */
package ir.zallenex.sdk_services;

public class WeatherHelper {

    /**
     * This is a pure lookup, and it never returns null because every path leaves a non-null
     * literal in weatherTitle. Negative, zero or unlisted values are not errors; they simply keep
     * the default.
     */
    public static String getPersianWeatherTitle(int weatherNumber) {
        // The default title is kept when no case matches. It is the same string that cases 800 and
        // 951 assign, so getPersianWeatherTitle(0) and getPersianWeatherTitle(800) return equal
        // text.
        String weatherTitle = "صاف";
        // Each case ends in break, so exactly one assignment runs per call. Without a break,
        // control would fall through and overwrite the title with the next case's string.
        switch (weatherNumber) {
            // Cases 200 and 201 yield the identical string. The 2xx block spans 200 to 232 with
            // gaps (for example 203 to 209 and 213 to 220), and codes in those gaps fall to the
            // default.
            case 200:
                weatherTitle = "رعد و برق همراه باران";
                break;
            case 201:
                weatherTitle = "رعد و برق همراه باران";
                break;
            case 202:
                weatherTitle = "رعد و برق با باران شدید";
                break;
            case 210:
                weatherTitle = "رعد و برق خفیف";
                break;
            case 211:
                weatherTitle = "رعد و برق";
                break;
            case 212:
                weatherTitle = "رعد و برق شدید";
                break;
            case 221:
                weatherTitle = "رعد و برق";
                break;
            case 230:
                weatherTitle = "رعد و برق همراه باران خفیف";
                break;
            case 231:
                weatherTitle = "رعد و برق همراه باران";
                break;
            case 232:
                weatherTitle = "رعد و برق همراه باران شدید";
                break;
            // The 3xx block (300 to 321) is followed directly by the 5xx block. There is no 4xx
            // case, so any 4xx code returns the default.
            case 300:
                weatherTitle = "باران خفیف";
                break;
            case 301:
                weatherTitle = "بارانی";
                break;
            case 302:
                weatherTitle = "باران شدید";
                break;
            case 310:
                weatherTitle = "بارش باران خفیف";
                break;
            case 311:
                weatherTitle = "بارش باران";
                break;
            case 312:
                weatherTitle = "بارش باران شدید";
                break;
            case 313:
                weatherTitle = "رگبار";
                break;
            case 314:
                weatherTitle = "رگبار شدید";
                break;
            case 321:
                weatherTitle = "رگبار";
                break;
            // Several 5xx codes reuse 3xx strings: 500 matches 300, 501 and 511 match 301, and 502
            // matches 302. Callers therefore cannot tell those codes apart from the returned
            // title.
            case 500:
                weatherTitle = "باران خفیف";
                break;
            case 501:
                weatherTitle = "بارانی";
                break;
            case 502:
                weatherTitle = "باران شدید";
                break;
            case 503:
                weatherTitle = "باران بسیار شدید";
                break;
            case 504:
                weatherTitle = "باران بسیار شدید";
                break;
            case 511:
                weatherTitle = "بارانی";
                break;
            case 520:
                weatherTitle = "بارش رگباری";
                break;
            case 521:
                weatherTitle = "بارش رگباری";
                break;
            case 522:
                weatherTitle = "بارش رگباری شدید";
                break;
            case 531:
                weatherTitle = "بارش رگباری شدید";
                break;
            // In the 6xx block, 601, 611, 620 and 621 share one title, and 602, 612 and 622 share
            // another.
            case 600:
                weatherTitle = "برف خفیف";
                break;
            case 601:
                weatherTitle = "برفی";
                break;
            case 602:
                weatherTitle = "برف شدید";
                break;
            case 611:
                weatherTitle = "برفی";
                break;
            case 612:
                weatherTitle = "برف شدید";
                break;
            case 615:
                weatherTitle = "بارش خفیف و برفی";
                break;
            case 616:
                weatherTitle = "برفی و بارانی";
                break;
            case 620:
                weatherTitle = "برفی";
                break;
            case 621:
                weatherTitle = "برفی";
                break;
            case 622:
                weatherTitle = "برف شدید";
                break;
            case 701:
                weatherTitle = "غبار آلود";
                break;
            case 711:
                weatherTitle = "دود غلیظ";
                break;
            // 721 returns the same string as 801 through 804.
            case 721:
                weatherTitle = "ابری";
                break;
            case 731:
                weatherTitle = "گرد و غبار";
                break;
            case 741:
                weatherTitle = "مه آلود";
                break;
            case 751:
                weatherTitle = "شن پراکنده";
                break;
            case 761:
                weatherTitle = "گرد و خاک پراکنده";
                break;
            case 762:
                weatherTitle = "خاکستر آتش فشانی";
                break;
            case 771:
                weatherTitle = "طوفان شن";
                break;
            case 781:
                weatherTitle = "گردباد";
                break;
            case 800:
                weatherTitle = "صاف";
                break;
            // 801, 802, 803 and 804 all map to a single title, so the result does not distinguish
            // these four codes.
            case 801:
                weatherTitle = "ابری";
                break;
            case 802:
                weatherTitle = "ابری";
                break;
            case 803:
                weatherTitle = "ابری";
                break;
            case 804:
                weatherTitle = "ابری";
                break;
            // The 9xx codes repeat titles too: 902 equals 962, 905 equals 957, 952 equals 953, and
            // 956, 958 and 959 share one. 951 returns the default string.
            case 900:
                weatherTitle = "گرد باد";
                break;
            case 901:
                weatherTitle = "طوفان گرمسیری";
                break;
            case 902:
                weatherTitle = "تند باد";
                break;
            case 903:
                weatherTitle = "سرد";
                break;
            case 904:
                weatherTitle = "گرم";
                break;
            case 905:
                weatherTitle = "وزش باد";
                break;
            case 906:
                weatherTitle = "تگرگ";
                break;
            case 951:
                weatherTitle = "صاف";
                break;
            case 952:
                weatherTitle = "نسیم ملایم";
                break;
            case 953:
                weatherTitle = "نسیم ملایم";
                break;
            case 954:
                weatherTitle = "نسیم";
                break;
            case 955:
                weatherTitle = "نسیم بهاری";
                break;
            case 956:
                weatherTitle = "باد شدید";
                break;
            case 957:
                weatherTitle = "وزش باد";
                break;
            case 958:
                weatherTitle = "باد شدید";
                break;
            case 959:
                weatherTitle = "باد شدید";
                break;
            case 960:
                weatherTitle = "طوفان";
                break;
            case 961:
                weatherTitle = "طوفان شدید";
                break;
            case 962:
                weatherTitle = "تند باد";
                break;
        }
        // Every code listed with a shared title above yields equal string content, so comparing
        // titles cannot recover the original code.
        return weatherTitle;
    }
}
