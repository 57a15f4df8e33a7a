// Stand-in for the runtime's Java API, which is not available here.
// It hands each MATLAB function call to GNU Octave's octave-cli, which does the real work.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A runtime instance holding one component's extracted CTF archive, whose functions run in octave-cli.
 */
public class MWMCR implements Disposable
{
    /** The folder the archive is extracted to; null once disposed. */
    private volatile File fFolder;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /**
     * Extracts the archive of the options' source to the options' location.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        File folder = options.getExtractLocation().getFolder(componentId).getAbsoluteFile();
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path target = folder.toPath().resolve(entry.getName());
                Files.createDirectories(entry.isDirectory() ? target : target.getParent());
                if (!entry.isDirectory()) {
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException(componentName + ": cannot read the CTF archive: " + e.getMessage());
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with as many outputs as lhs has slots, and sets each output into lhs: a Double
     * for a scalar, else a double[][].
     */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        int count = lhs.size();
        String inputs = rhs.stream().map(MWMCR::literal).collect(Collectors.joining(","));
        String[] lines = run("o=cell(1," + count + ");[o{:}]=" + signature.fName + "(" + inputs + ");for k=1:"
            + count + " printf('%d %d',rows(o{k}),columns(o{k}));printf(' %.17g',o{k});printf('\\n');end")
            .split("\n");
        for (int k = 0; k < count; k++) {
            String[] words = lines[lines.length - count + k].trim().split(" ");
            int rows = Integer.parseInt(words[0]);
            double[][] matrix = new double[rows][Integer.parseInt(words[1])];
            for (int i = 2; i < words.length; i++) {
                matrix[(i - 2) % rows][(i - 2) / rows] = Double.parseDouble(words[i]);
            }
            lhs.set(k, words.length == 3 ? matrix[0][0] : matrix);
        }
    }

    /**
     * Calls the function on the args as typed on a command line, so that its result shows on System.out.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature.fName + " " + String.join(" ", args)));
    }

    @Override
    public void dispose()
    {
        fFolder = null;
    }

    /** Octave's text for a number, a string, or a numeric array of one or two dimensions. */
    private static String literal(Object value)
    {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (!value.getClass().isArray()) {
            return value.toString();
        }
        return IntStream.range(0, Array.getLength(value)).mapToObj(i -> literal(Array.get(value, i)))
            .collect(Collectors.joining(value.getClass().getComponentType().isArray() ? ";" : ",", "[", "]"));
    }

    /** Runs Octave code with the extracted folder on the path; an error becomes an MWException. */
    private String run(String code) throws MWException
    {
        File folder = fFolder;
        if (folder == null) {
            throw new MWException("the runtime instance is disposed");
        }
        try {
            // Even on success octave-cli may write an error line to stderr while exiting: judge by its status.
            Process octave = new ProcessBuilder("octave-cli", "-q", "-p", folder.getPath(), "--eval", code).start();
            String out = new String(octave.getInputStream().readAllBytes());
            String err = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0) {
                throw new MWException(err.split("\n")[0]);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("octave-cli failed: " + e);
        }
    }
}
