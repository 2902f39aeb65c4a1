/*
 * Recognises and evaluates calculator-style text queries, and finds an installed calculator app.
 * isEquation decides whether a query looks like arithmetic. solveEquation then rewrites it in
 * stages: a "P% of N" form becomes a division, pi and x are normalised, implicit multiplication is
 * inserted, and function names are shortened to one-letter operators. The result is converted to
 * postfix by infixToPostfix and reduced on a stack by evaluatePostfix. The rewrite order matters
 * because each stage expects the characters the previous one produced. Errors raised by the
 * converter and the evaluator come back as their message text in place of a number.
 */
package rk.android.app.pixelsearch.utils.inline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculatorUtils {
    /**
     * Resolves activities that declare the calculator app category for ACTION_MAIN and returns the
     * package of the first match, or null when none is found. With several matches, the first in
     * the PackageManager's list wins.
     */
    public static String getCalculatorAppPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent calcIntent = new Intent(Intent.ACTION_MAIN, null);
        calcIntent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
        List<ResolveInfo> calcList = packageManager.queryIntentActivities(calcIntent, 0);
        if (!calcList.isEmpty())
            return calcList.get(0).activityInfo.packageName;
        return null;
    }

    /**
     * Accepts only non-negative whole numbers. The loop starts at 2, so 0! and 1! are 1. From 171!
     * the double overflows to Infinity, where the loop stops; formatNumber reports it as "Invalid
     * Result".
     */
    private static double factorial(double n) {
        if (n < 0 || n != Math.floor(n))
            throw new IllegalArgumentException("Factorial is only defined for non-negative integers.");
        double result = 1;
        for (int i = 2; i <= n && !Double.isInfinite(result); i++) {
            result *= i;
        }
        return result;
    }

    /**
     * Returns true for the "P% of N" form. Otherwise the trimmed query must consist only of
     * digits, operator symbols, parentheses, spaces, the letters allowed for e and pi, π and the
     * named functions. It must then either hold both a number-like term and an operator, or have
     * no operator but contain e or pi. For example, "2+3" and "pi" return true, while a bare "42"
     * returns false.
     */
    public static boolean isEquation(String query) {
        if (query == null || query.trim().isEmpty()) return false;
        query = query.trim();
        String percentOfPattern = "^(\\d*\\.?\\d+)\\s*%\\s*of\\s*(\\d*\\.?\\d+)$";
        if (Pattern.matches(percentOfPattern, query)) return true;
        if (!query.matches("^(\\s*|\\d+|[e\u03C0()+\\-*/xX!^%\u221Api.]|sin|cos|tan|log|asin|acos|atan|sqrt)+$"))
            return false;
        // The regex is an alternation, so find() succeeds when the query holds a digit, π or e
        // anywhere, or contains "pi".
        boolean hasEquationIdentifiers = Pattern.compile(".*[\\d\u03C0e]|pi.*").matcher(query).find();
        boolean hasOperators = Pattern.compile(".*([+\\-*/xX!^%\u221A]|log10|log|sqrt|asin|acos|atan|sin|cos|tan).*").matcher(query).find();
        // With no operator, only a constant makes the query an expression, so "pi" or "2e" pass
        // while "12" does not.
        if (hasEquationIdentifiers && !hasOperators && (query.contains("pi") || query.contains("e") || query.contains("\u03C0")))
            return true;
        if (hasEquationIdentifiers && hasOperators) return true;
        return false;
    }

    /**
     * Returns the formatted number, "Invalid Result" for infinite or NaN values, or the message of
     * an UnsupportedOperationException or IllegalArgumentException thrown while parsing or
     * evaluating, so callers get display text either way. Null or empty input gives null.
     */
    public static String solveEquation(String input) {
        if (input == null || input.isEmpty()) return null;
        try {
            // Percentages are handled first, while the text still has its "of" form; after this
            // step a remaining % is parsed as the remainder operator.
            String expr = handlePercentage(input);
            // pi must become π before implicit multiplication, so that "2pi" turns into "2*π"
            // instead of "2*pi", whose letters p and i the converter rejects.
            expr = expr.replaceAll("pi", "\u03C0");
            // x and X become '*' before the implicit-multiplication pass, which would otherwise
            // see a letter and turn "2x3" into "2*x3".
            expr = expr.replaceAll("[xX]", "*");
            // log10 becomes one letter first, so its digits are not taken for an operand.
            expr = expr.replaceAll("log10", "L");
            // Function names are still whole words here, e.g. "2sin30" becomes "2*sin30" and then
            // "2*s30" once the names are shortened below.
            expr = addImplicitMultiplication(expr);
            // Longer names are replaced first because "sin", "cos" and "tan" are substrings of
            // "asin", "acos" and "atan".
            expr = expr.replaceAll("asin", "S").replaceAll("acos", "C").replaceAll("atan", "T").replaceAll("sqrt", "\u221A")
                    .replaceAll("sin", "s").replaceAll("cos", "c").replaceAll("tan", "t").replaceAll("log", "l");
            // Continuing the example, "2*s30" converts to "2 30 s *", which evaluates to 2 × sin
            // 30° = 1 and is formatted as "1".
            String postfix = infixToPostfix(expr);
            Double result = evaluatePostfix(postfix);
            return result != null ? formatNumber(result) : null;
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    /**
     * Rewrites a whole-query "P% of N" into "(P/100)*N", e.g. "50% of 80" becomes "(50/100)*80" =
     * 40. Any other query is returned unchanged and untrimmed.
     */
    private static String handlePercentage(String query) {
        String percentOfPattern = "^(\\d*\\.?\\d+)\\s*%\\s*of\\s*(\\d*\\.?\\d+)$";
        Pattern pattern = Pattern.compile(percentOfPattern);
        Matcher matcher = pattern.matcher(query.trim());
        if (matcher.matches()) {
            String percent = matcher.group(1);
            String number = matcher.group(2);
            return "(" + percent + "/100)*" + number;
        }
        return query;
    }

    /**
     * Whole values print without a decimal point via the long cast. Other values keep at most ten
     * fractional digits with trailing zeros dropped, so 0.1+0.2 prints as "0.3" and 2/3 as
     * "0.6666666667".
     */
    private static String formatNumber(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number)) return "Invalid Result";
        if (number == (long) number)
            return String.format("%d", (long) number);
        else
            return new DecimalFormat("#.##########").format(number);
    }

    /**
     * Inserts '*' where a digit, π, e or ')' is followed by a letter, '(', π or e, and where ')'
     * is followed by a digit or a letter. For example, "2(3)" becomes "2*(3)", "(1)(2)" becomes
     * "(1)*(2)" and "3π" becomes "3*π".
     */
    private static String addImplicitMultiplication(String expr) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < expr.length(); i++) {
            char current = expr.charAt(i);
            result.append(current);
            if (i < expr.length() - 1) {
                char next = expr.charAt(i + 1);
                if (((Character.isDigit(current) || current == '\u03C0' || current == 'e' || current == ')') && (Character.isLetter(next) || next == '(' || next == '\u03C0' || next == 'e')) || (current == ')' && (Character.isDigit(next) || Character.isLetter(next) || next == '\u03C0' || next == 'e'))) {
                    // Pairs of letters are left alone so that names such as sin or log are not
                    // split apart into "s*i*n".
                    if (!(Character.isLetter(current) && Character.isLetter(next)))
                        result.append('*');
                }
            }
        }
        return result.toString();
    }

    /**
     * Shunting-yard conversion. Numbers and the constants e and π go straight to the output, each
     * followed by a space so that evaluatePostfix can split on whitespace. Operators and '(' wait
     * on the stack. Prefix functions such as 's' and the postfix '!' are stacked like any other
     * operator, and their top precedence makes them pop right after their operand, e.g. "3!+1"
     * becomes "3 ! 1 +".
     */
    private static String infixToPostfix(String infix) {
        StringBuilder postfix = new StringBuilder();
        Stack<Character> stack = new Stack<>();
        char[] chars = infix.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (Character.isWhitespace(c)) continue;
            if (Character.isDigit(c) || c == '.') {
                while (i < chars.length && (Character.isDigit(chars[i]) || chars[i] == '.'))
                    postfix.append(chars[i++]);
                // The inner loop leaves i one past the number, and this step back lets the outer
                // loop's i++ land on that next character.
                i--;
                postfix.append(' ');
            } else if (c == 'e' || c == '\u03C0') {
                postfix.append(c).append(' ');
            } else if (c == '(') {
                stack.push(c);
            } else if (c == ')') {
                while (!stack.isEmpty() && stack.peek() != '(')
                    postfix.append(stack.pop()).append(' ');
                if (stack.isEmpty())
                    throw new UnsupportedOperationException("Mismatched parentheses");
                stack.pop();
            } else if (isOperator(c)) {
                // The character before, spaces skipped.
                int p = i - 1;
                while (p >= 0 && Character.isWhitespace(chars[p])) p--;
                if (c == '-' && (p < 0 || chars[p] == '(' || isBinaryOperator(chars[p]))) {
                    // A minus at the start, after '(' or after a binary operator is unary: a 0 is
                    // emitted and '~' (a minus that binds like '*') is pushed without popping, so
                    // "-3" becomes "0 3 ~" and "2*-3" becomes "2 0 3 ~ *".
                    postfix.append("0 ");
                    stack.push('~');
                    continue;
                }
                // '(' has precedence -1, so popping stops at it. Equal precedence also pops, so
                // operators of one level group left to right, e.g. "8/4/2" becomes "8 4 / 2 /" =
                // 1.
                while (!stack.isEmpty() && precedence(c) <= precedence(stack.peek()))
                    postfix.append(stack.pop()).append(' ');
                stack.push(c);
            } else {
                throw new IllegalArgumentException("Invalid character in expression: " + c);
            }
        }
        // Any '(' still on the stack at the end was never closed.
        while (!stack.isEmpty()) {
            if (stack.peek() == '(')
                throw new UnsupportedOperationException("Mismatched parentheses");
            postfix.append(stack.pop()).append(' ');
        }
        return postfix.toString();
    }

    /**
     * Operands are pushed; each operator pops its arguments and pushes its result. The trig
     * functions take and return degrees, so sin 30 is 0.5 and asin 1 is 90. 'l' is the natural log
     * and 'L' is base 10. The unary minus '~' is absent from isUnaryOperator, so it takes the
     * binary path and subtracts its operand from the 0 emitted before it.
     */
    private static Double evaluatePostfix(String postfix) {
        Stack<Double> stack = new Stack<>();
        String[] tokens = postfix.split("\\s+");
        for (String token : tokens) {
            if (token.isEmpty()) continue;
            if (isNumeric(token)) {
                stack.push(Double.parseDouble(token));
            } else if (token.equals("e")) {
                stack.push(Math.E);
            } else if (token.equals("\u03C0")) {
                stack.push(Math.PI);
            } else {
                // Operator tokens are single characters, so the first character identifies them.
                char op = token.charAt(0);
                if (isUnaryOperator(op)) {
                    if (stack.isEmpty())
                        throw new UnsupportedOperationException("Invalid syntax for operator: " + op);
                    double val = stack.pop();
                    switch (op) {
                        case 's':
                            stack.push(Math.sin(Math.toRadians(val)));
                            break;
                        case 'c':
                            stack.push(Math.cos(Math.toRadians(val)));
                            break;
                        case 't':
                            // val % 180 keeps the sign of val, hence the abs: 90, 270 and -90 all
                            // yield 90 and are reported as "Undefined" instead of producing a huge
                            // tangent.
                            if (Math.abs(val % 180) == 90)
                                throw new UnsupportedOperationException("Undefined");
                            stack.push(Math.tan(Math.toRadians(val)));
                            break;
                        case 'S':
                            if (val < -1 || val > 1)
                                throw new UnsupportedOperationException("asin domain error");
                            stack.push(Math.toDegrees(Math.asin(val)));
                            break;
                        case 'C':
                            if (val < -1 || val > 1)
                                throw new UnsupportedOperationException("acos domain error");
                            stack.push(Math.toDegrees(Math.acos(val)));
                            break;
                        case 'T':
                            stack.push(Math.toDegrees(Math.atan(val)));
                            break;
                        case 'l':
                            if (val <= 0)
                                throw new UnsupportedOperationException("log domain error");
                            stack.push(Math.log(val));
                            break;
                        case 'L':
                            if (val <= 0)
                                throw new UnsupportedOperationException("log10 domain error");
                            stack.push(Math.log10(val));
                            break;
                        case '\u221A':
                            if (val < 0)
                                throw new UnsupportedOperationException("Sqrt of negative");
                            stack.push(Math.sqrt(val));
                            break;
                        case '!':
                            stack.push(factorial(val));
                            break;
                    }
                } else {
                    // b is popped first, so "a b -" computes a - b in the order written.
                    if (stack.size() < 2)
                        throw new UnsupportedOperationException("Invalid syntax in expression");
                    double b = stack.pop();
                    double a = stack.pop();
                    switch (op) {
                        case '+':
                            stack.push(a + b);
                            break;
                        case '~':
                        case '-':
                            stack.push(a - b);
                            break;
                        case '*':
                            stack.push(a * b);
                            break;
                        case '/':
                            if (b == 0)
                                throw new UnsupportedOperationException("Cannot divide by zero");
                            stack.push(a / b);
                            break;
                        case '^':
                            stack.push(Math.pow(a, b));
                            break;
                        // Inside an expression, '%' is the remainder of a divided by b with the
                        // sign of a, e.g. "10%3" = 1.
                        case '%':
                            stack.push(a % b);
                            break;
                    }
                }
            }
        }
        // More than one value left means operands lacked operators, as in "2 3"; no value left
        // means there were no operands, as in "()".
        if (stack.size() != 1)
            throw new UnsupportedOperationException("Invalid expression");
        return stack.pop();
    }

    /**
     * A token is numeric when Double.parseDouble accepts it; the constants e and π fail this test
     * and are matched by name afterwards.
     */
    private static boolean isNumeric(String str) {
        if (str == null) return false;
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Tells a unary minus apart: a '-' after one of these starts a new operand. '!' is not
     * included, so "3!-1" is a subtraction.
     */
    private static boolean isBinaryOperator(char c) {
        return c == '+' || c == '-' || c == '*' || c == '/' || c == '^' || c == '%';
    }

    /**
     * Covers every operator infixToPostfix stacks except '~', which is pushed directly for a unary
     * minus.
     */
    private static boolean isOperator(char c) {
        return c == '+' || c == '-' || c == '*' || c == '/' || c == '^' || c == '%'
                || c == '!' || c == '\u221A' || c == 's' || c == 'c' || c == 't'
                || c == 'S' || c == 'C' || c == 'T' || c == 'l' || c == 'L';
    }

    /**
     * These are the operators that pop a single operand in evaluatePostfix.
     */
    private static boolean isUnaryOperator(char c) {
        return c == '!' || c == '\u221A' || c == 's' || c == 'c' || c == 't'
                || c == 'S' || c == 'C' || c == 'T' || c == 'l' || c == 'L';
    }

    /**
     * A higher value binds tighter. Functions, root and '!' bind tightest, so "√4^2" converts to
     * "4 √ 2 ^" = 4. The default -1 covers '(', so no operator ever pops it.
     */
    private static int precedence(char op) {
        return switch (op) {
            case '+', '-' -> 1;
            case '*', '/', '%', '~' -> 2;
            case '^' -> 3;
            case '\u221A', 's', 'c', 't', 'S', 'C', 'T', 'l', 'L', '!' -> 4;
            default -> -1;
        };
    }
}
