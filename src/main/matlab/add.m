function c = add(a, b)
% ADD  Returns a + b. A standalone run passes its arguments as text, so char is read as a number.
if ischar(a), a = str2double(a); end
if ischar(b), b = str2double(b); end
c = a + b;
end
